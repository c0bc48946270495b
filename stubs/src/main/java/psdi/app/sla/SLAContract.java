// Stand-in for the host server's psdi.app.sla.SLAContract: a record of SLACONTRACT.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class SLAContract extends Mbo implements SLAContractRemote
{
    public SLAContract(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
