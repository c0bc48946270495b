// Stand-in for the host server's psdi.txn.MXTransaction: the sets that one save writes together.
package psdi.txn;

import java.util.ArrayList;
import java.util.List;
import psdi.util.MXException;
import psdi.util.MXObjectNotFoundException;

public class MXTransaction
{
    private final List<Object> members = new ArrayList<Object>();

    public void add(Object member)
    {
        if (!members.contains(member))
            members.add(member);
    }

    /** The sets joined so far. */
    public List<Object> getMembers()
    {
        return new ArrayList<Object>(members);
    }

    /** The position of a member; a set that isn't one is refused. */
    public int indexOf(Object member) throws MXException
    {
        int i = members.indexOf(member);
        if (i < 0)
            throw new MXObjectNotFoundException("system", "notintransaction");
        return i;
    }

    /** The stand-in's sets validate their records when they are saved, so there is nothing to check beforehand. */
    public void validateTransaction(MXTransaction txn) throws MXException
    {
    }
}
