// Stand-in for the host server's psdi.common.role.MaxRoleSet: the records of MAXROLE.
package psdi.common.role;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MaxRoleSet extends MboSet
{
    public MaxRoleSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new MaxRole(ms);
    }
}
