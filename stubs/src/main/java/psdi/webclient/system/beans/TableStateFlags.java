// Stand-in for the host server's table state flags of a data bean: the states a table of records is in, as
// numbers (32768: all the list's records are selected).
package psdi.webclient.system.beans;

public class TableStateFlags
{
    private long flags;

    public boolean isFlagSet(long flag)
    {
        return (flags & flag) == flag;
    }

    public void setFlag(long flag, boolean state)
    {
        flags = state ? flags | flag : flags & ~flag;
    }
}
