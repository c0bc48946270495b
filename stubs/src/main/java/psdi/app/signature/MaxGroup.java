// Stand-in for the host server's psdi.app.signature.MaxGroup: a record of MAXGROUP (a security group).
package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxGroup extends Mbo implements MaxGroupRemote
{
    public MaxGroup(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    /** A duplicated group takes a name of its own. */
    protected boolean skipCopyField(psdi.mbo.MboValueInfo mvi) throws RemoteException, MXException
    {
        return mvi.getName().equalsIgnoreCase("GROUPNAME");
    }

    /** A duplicated group takes the original's restrictions. */
    public MboRemote duplicate() throws MXException, RemoteException
    {
        MboRemote copy = super.duplicate();
        getMboSet("SECURITYRESTRICT").copy(copy.getMboSet("SECURITYRESTRICT"));
        return copy;
    }

    /** Whether the group's restrictions entered by hand may be removed; the base removes them. */
    public boolean promptRemoveRestrictionsEnteredManually(MboRemote authListSetByUserEntry) throws RemoteException, MXException
    {
        return true;
    }
}
