/*
 * SLA-contract link row whose add fills in the key from the owning side. It copies sanum into
 * slanum when the owner is an SLA, and contractnum when the owner is a purchase, master, labor,
 * lease or warranty contract view.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.contract.labor.LaborViewRemote;
import psdi.app.contract.lease.LeaseViewRemote;
import psdi.app.contract.master.MasterViewRemote;
import psdi.app.contract.purch.PurchViewRemote;
import psdi.app.contract.warranty.WarrantyViewRemote;
import psdi.app.sla.SLAContract;
import psdi.app.sla.SLAContractRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLAContract extends SLAContract implements SLAContractRemote {
    public PlusPSLAContract(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void add() throws MXException, RemoteException {
        MboRemote owner = getOwner();
        // Any other owner, or none, leaves both keys unset, and the base add is never called.
        if(owner instanceof PlusPSLARemote) {
            setValue("slanum", owner.getString("sanum"), 11L);
        } else if(owner instanceof PurchViewRemote || owner instanceof MasterViewRemote ||
                owner instanceof LaborViewRemote || owner instanceof LeaseViewRemote || owner instanceof WarrantyViewRemote) {
            // link the record to the owning contract
            setValue("contractnum", owner.getString("contractnum"), 11L);
        }
    }

}
