// Stand-in for the host server's psdi.app.system.CrontaskInstanceSet: the set of CRONTASKINSTANCE.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class CrontaskInstanceSet extends MboSet implements CrontaskInstanceSetRemote
{
    public CrontaskInstanceSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new CrontaskInstance(ms);
    }
}
