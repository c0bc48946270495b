// Stand-in for the host's psdi.configure.TableElement: a JDOM element of the host's configuration XML.
// Written from the add-on's callers only.
package psdi.configure;

import java.util.HashMap;

import org.jdom.Element;
import org.jdom.Namespace;

public class TableElement extends Element
{
    public TableElement(String name, String calloutSubdir)
    {
        super(name);
    }

    public TableElement(String name, Namespace ns, String calloutSubdir)
    {
        super(name, ns);
    }

    public TableElement(String name, String uri, String calloutSubdir)
    {
        super(name, uri);
    }

    public TableElement(String name, String prefix, String uri, String calloutSubdir)
    {
        super(name, prefix, uri);
    }

    /** A table's element from its new and old metadata. */
    public TableElement(String name, HashMap newMeta, HashMap oldMeta)
    {
        super("table");
        setAttribute("tbname", name);
    }
}
