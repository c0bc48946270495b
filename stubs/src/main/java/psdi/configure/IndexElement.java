// Stand-in for the host's psdi.configure.IndexElement: a JDOM element of the host's configuration XML.
// Written from the add-on's callers only.
package psdi.configure;

import org.jdom.Element;
import org.jdom.Namespace;

public class IndexElement extends Element
{
    public IndexElement(String name)
    {
        super(name);
    }

    public IndexElement(String name, Namespace ns)
    {
        super(name, ns);
    }

    public IndexElement(String name, String uri)
    {
        super(name, uri);
    }

    public IndexElement(String name, String prefix, String uri)
    {
        super(name, prefix, uri);
    }
}
