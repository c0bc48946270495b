// Stand-in for the host server's psdi.app.system.ConditionSet: the records of CONDITION.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ConditionSet extends MboSet implements ConditionSetRemote
{
    public ConditionSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new Condition(ms);
    }

    /** Whether the condition of this number is marked for deletion in the set. */
    public boolean isMarkedToDelete(String name) throws RemoteException
    {
        try
        {
            MboRemote m;
            for (int i = 0; (m = getMbo(i)) != null; i++)
                if (m.toBeDeleted() && m.getString("conditionnum").equalsIgnoreCase(name))
                    return true;
        }
        catch (MXException e)
        {
        }
        return false;
    }

    public String getInsertSite() throws RemoteException
    {
        return getUserInfo().getInsertSite();
    }

    public String getInsertOrg() throws RemoteException
    {
        return getUserInfo().getInsertOrg();
    }
}
