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

    /** The lookup of a value with a list is named by the list's object; a value without one has none. */
    public String getLookupName() throws psdi.util.MXException, java.rmi.RemoteException
    {
        MboSetRemote list = value == null ? null : value.getList();
        return list == null ? null : list.getName();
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
