// Stand-in for the host server's psdi.app.recontask.ReconTaskCompSet: the records of RECONTASKCOMP.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskCompSet extends MboSet implements ReconTaskCompSetRemote
{
    public ReconTaskCompSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconTaskComp(ms);
    }
}
