// Stand-in for the host server's psdi.app.sla.SLAContractSet: the set of SLACONTRACT.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class SLAContractSet extends MboSet implements SLAContractSetRemote
{
    public SLAContractSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
