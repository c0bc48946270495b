// Stand-in for the host server's psdi.app.sla.SLARecords: a record of SLARECORDS.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class SLARecords extends Mbo implements SLARecordsRemote
{
    public SLARecords(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
