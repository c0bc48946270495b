// Stand-in for the host server's psdi.mbo.MboValueData: a value and its state as a client sees it.
package psdi.mbo;

public class MboValueData
{
    private final MboValue value;

    public MboValueData(MboValue value)
    {
        this.value = value;
    }

    public String getData()
    {
        return value == null ? "" : value.getString();
    }

    public boolean isNull()
    {
        return value == null || value.isNull();
    }

    public String getLookupName()
    {
        return null;
    }

    public boolean isReadOnly()
    {
        return value == null || value.isReadOnly();
    }

    public boolean isRequired()
    {
        return value != null && value.isRequired();
    }
}
