// Stand-in for the host server's psdi.app.recontask.ReconTaskLinkSet: the records of RECONTASKLINK.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskLinkSet extends MboSet implements ReconTaskLinkSetRemote
{
    public ReconTaskLinkSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconTaskLink(ms);
    }
}
