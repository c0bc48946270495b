// Stand-in for the host server's psdi.app.recontask.ReconTaskSet: the records of RECONTASK.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskSet extends MboSet implements ReconTaskSetRemote
{
    public ReconTaskSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconTask(ms);
    }
}
