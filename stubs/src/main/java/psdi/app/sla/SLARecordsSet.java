// Stand-in for the host server's psdi.app.sla.SLARecordsSet: the set of SLARECORDS.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSet;

public abstract class SLARecordsSet extends MboSet implements SLARecordsSetRemote
{
    public SLARecordsSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws psdi.util.MXException, RemoteException
    {
        return new SLARecords(ms);
    }
}
