/*
 * Contract-link set that builds each row as a PlusPSLAContract, so a new link takes its key from
 * whichever SLA or contract view owns the set.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLAContractSet;
import psdi.app.sla.SLAContractSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLAContractSet extends SLAContractSet implements SLAContractSetRemote
{
    public PlusPSLAContractSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
            return new PlusPSLAContract(ms);
    }
}
