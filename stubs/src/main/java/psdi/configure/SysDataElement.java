// Stand-in for the host's psdi.configure.SysDataElement: a JDOM element of a data section in the host's
// configuration XML. Written from the add-on's callers only.
package psdi.configure;

import org.jdom.Element;
import org.jdom.Namespace;

public class SysDataElement extends Element
{
    public SysDataElement()
    {
        super();
    }

    public SysDataElement(String name)
    {
        super(name);
    }

    public SysDataElement(String name, Namespace ns)
    {
        super(name, ns);
    }

    public SysDataElement(String name, String uri)
    {
        super(name, uri);
    }

    public SysDataElement(String name, String prefix, String uri)
    {
        super(name, prefix, uri);
    }
}
