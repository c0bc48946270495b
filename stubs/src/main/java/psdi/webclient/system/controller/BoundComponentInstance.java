// Stand-in for the host server's psdi.webclient.system.controller.BoundComponentInstance: a field of a page,
// named after the attribute it shows; on the list tab it is a query field.
package psdi.webclient.system.controller;

public class BoundComponentInstance
{
    private final String attribute;
    private final boolean query;
    private boolean dataValid = true;

    public BoundComponentInstance(String attribute, boolean query)
    {
        this.attribute = attribute;
        this.query = query;
    }

    public String getProperty(String name)
    {
        return "dataattribute".equals(name) ? attribute : null;
    }

    public void setDataValid(boolean dataValid)
    {
        this.dataValid = dataValid;
    }

    public boolean isQuery()
    {
        return query;
    }

    public boolean isDefault()
    {
        return false;
    }

    public String getQbeNameWithPrepend()
    {
        return attribute;
    }
}
