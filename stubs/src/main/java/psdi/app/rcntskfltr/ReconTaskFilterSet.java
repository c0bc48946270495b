// Stand-in for the host server's psdi.app.rcntskfltr.ReconTaskFilterSet: the records of RECONTASKFILTER.
package psdi.app.rcntskfltr;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskFilterSet extends MboSet implements ReconTaskFilterSetRemote
{
    public ReconTaskFilterSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconTaskFilter(ms);
    }
}
