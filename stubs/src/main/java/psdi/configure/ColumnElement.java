// Stand-in for the host's psdi.configure.ColumnElement: a JDOM element of the host's configuration XML.
// Written from the add-on's callers only.
package psdi.configure;


import org.jdom.Element;
import org.jdom.Namespace;

public class ColumnElement extends Element
{
    public ColumnElement(String name, String calloutSubdir)
    {
        super(name);
    }

    public ColumnElement(String name, Namespace ns, String calloutSubdir)
    {
        super(name, ns);
    }

    public ColumnElement(String name, String uri, String calloutSubdir)
    {
        super(name, uri);
    }

    public ColumnElement(String name, String prefix, String uri, String calloutSubdir)
    {
        super(name, prefix, uri);
    }
}
