/*
 * Tool transaction record extended with agreement pricing. On init it adjusts the read-only state
 * of billing fields. On add it zeroes the line and bill prices and copies the agreement from the
 * owner. Under a work order, price recalculation uses the first PLUSPPRICESCHED record. After each
 * save it updates the owner's price sums under the acttool key.
 */
package psdi.plusp.app.tool;

import java.rmi.RemoteException;

import psdi.app.tool.ToolTrans;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.util.MXException;

public class PlusPToolTrans extends ToolTrans implements PlusPToolTransRemote {

	public PlusPToolTrans(MboSet mboSet) throws MXException, RemoteException {
		super(mboSet);				
	}

	public void init() throws MXException 
	{			
		super.init();
		
		PlusPAgreementFinder.adjustBillingReadOnlyState(this);
	}

	public void add() throws MXException, RemoteException 
	{		
		super.add();
		
		// Both prices start at zero so the new line adds nothing to totals until it is priced.
		this.setValue("plusplineprice", 0d, 11L);
		this.setValue("pluspbillprice", 0d, 11L);
		
		PlusPAgreementFinder.copyAgreement(null, getOwner(), this);
	}
	
	public void updateActualToolPrice() throws RemoteException, MXException
	{
		MboRemote owner = this.getOwner();
		// Only work order owners are handled; with any other owner, or none, the price is left as
		// it is.
		if (owner != null && owner.isBasedOn("workorder"))
		{
			MboRemote po = ((PlusPWORemote) owner).getMboSet("PLUSPPRICESCHED").getMbo(0);
			PluspPriceCalculator.recalculateToolPrice(this,po);
		}
	}
	
	protected void save() throws MXException, RemoteException 
	{		
		// Agreement and owner sum updates run only after the base save has completed.
		super.save();
		
		PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(null, this);
		PlusPAgreementFinder.updateOwnerPriceSum(this, null, "acttool", true);
	}	
}
