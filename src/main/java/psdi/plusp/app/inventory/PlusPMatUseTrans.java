/*
 * Material use transaction record that copies customer, agreement and pricing fields from its
 * owner when added, and refreshes its list price when its line cost changes. add() reads from a
 * work order or receipt owner. updateActualMatUsePrice() finds the work order line, takes the list
 * price from a matching planned material and recalculates with the price schedule. save() may ask
 * before saving against a work order in a bill batch, then runs the agreement and price sum
 * updates.
 */
package psdi.plusp.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatRecTransRemote;
import psdi.app.inventory.MatUseTrans;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPMatUseTrans extends MatUseTrans implements
		PlusPMatUseTransRemote 
{
	public PlusPMatUseTrans(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	public void init() throws MXException {
		super.init();

		// Lets PlusPAgreementFinder set the read-only state of the billing fields each time the
		// record is initialized.
		PlusPAgreementFinder.adjustBillingReadOnlyState(this);
	}

	/**
	 * adjusts transaction data as specific for PlusP. Especially it takes over
	 * relevant fields from the parent work order.
	 */
	public void add() throws MXException, RemoteException 
	{
		super.add();

		// With no owner, the record keeps only the inherited defaults and none of the fields below
		// are set.
		MboRemote parentRec = getOwner();
		if (parentRec!=null) 
		{
			// from work order
			if (parentRec.isBasedOn("workorder")) 
			{				
				this.setValue("pluspgeocode", parentRec.getString("pluspgeocode"), 11L);			
				// Currency comes from the first PLUSPCUSTOMER record matching the work order's
				// pluspcustomer. If none matches, pluspcustcurcode is left as it was.
				MboRemote customerRec = parentRec.getMboSet("$WO_CUSTOMER", "PLUSPCUSTOMER", "customer = :pluspcustomer").getMbo(0);
				if (customerRec!=null) 
					this.setValue("pluspcustcurcode", customerRec.getString("currencycode"), 11L);							
				this.setValue("pluspcustponum", parentRec.getString("pluspcustponum"), 11L);							
			}

			PlusPWorkorderUtil.setPlusPListPriceValue(this, "MATERIAL");

			// The prefix is taken before parentRec may be replaced by the receipt's work order.
			// The agreement field names below therefore keep the prefix of the original owner.
			String prefix = PlusPAgreementFinder.getFieldPrefix(parentRec);
			if (parentRec.isBasedOn("MATRECTRANS"))
			{
				// For a receipt owner, its work order takes the owner's place. With no work order
				// the method ends here, so no agreement fields are copied.
				parentRec = parentRec.getMboSet("WORKORDER").getMbo(0);
				if (parentRec == null) 
					return;
				else 
				{
					// The material price is recalculated only when the work order has a price
					// schedule.
					MboRemote schedule = parentRec.getMboSet("PLUSPPRICESCHED").getMbo(0);					
					if (schedule!=null) 
						PluspPriceCalculator.recalculateMaterialPrice(this, schedule);
				}
			}

			// Agreement, revision, schedule and customer are copied only when the owner's object
			// defines an attribute named prefix plus "agreement".
			if (PlusPSLAUtil.getLocalMboSetInfo(parentRec).getMboValueInfo(prefix + "agreement") != null) 
			{
				this.setValue("pluspagreement", parentRec.getString(prefix + "agreement"),11L);
				this.setValue("plusprevnum", parentRec.getString(prefix + "revnum"),11L);
				this.setValue("plusppricesched", parentRec.getString(prefix + "pricesched"),11L);
				this.setValue("pluspcustomer", parentRec.getString(prefix + "customer"),11L);
			}
		}
	}

	public void updateActualMatUsePrice() throws RemoteException, MXException 
	{
		// When the owner is a receipt, the receipt rather than this record is used to find the
		// work order line.
		Mbo actualLine = (Mbo) getOwner();
		Mbo trans = this;
		if (actualLine != null && actualLine.isBasedOn("MATRECTRANS"))
			trans = actualLine;

		MboRemote woLine = PlusPAgreementFinder.getWOLineOwner(trans, null);
		if (woLine != null) 
		{
			updatePrice(woLine, actualLine);
			// After updatePrice, the material price is recalculated with the work order line's
			// first PLUSPPRICESCHED record.
			PluspPriceCalculator.recalculateMaterialPrice(this, woLine.getMboSet("PLUSPPRICESCHED").getMbo(0));
		} 
		else 
		{
			// Without a line owner, the record's own WORKORDER relationship is used. Only the
			// planned-material list price is updated, with no schedule recalculation.
			woLine = this.getMboSet("WORKORDER").getMbo(0);
			if (woLine!= null) 
				updatePrice(woLine, actualLine);
		}
	}

	/**
	 * Takes the list price from the planned material of the work order whose
	 * PR line matches the PO line of the owning receipt.
	 */
	private void updatePrice(MboRemote woLine, Mbo actualLine)
			throws RemoteException, MXException 
	{
		// LINETYPE is translated to its internal value so the MATERIAL check works whatever
		// display value the record holds.
		String lineType = getTranslator().toInternalString("LINETYPE", this.getString("LINETYPE"));
		// Only material lines owned by a receipt, with no item number and with a PO number, take
		// the list price this way. All other records keep theirs.
		if (actualLine != null && actualLine.isBasedOn("MATRECTRANS")	&& "MATERIAL".equals(lineType) && this.isNull("itemnum") && !this.isNull("ponum")) 
		{
			MatRecTransRemote recTrans = (MatRecTransRemote) actualLine;

			MboSetEnumeration sle = new MboSetEnumeration(woLine.getMboSet("WPMATERIAL"));
			while (sle.hasMoreElements()) 
			{
				MboRemote material = sle.nextMbo();
				// A planned material matches when its PR number and PR line equal those on the
				// receipt's PO line. The first match wins and the loop stops.
				if (!material.isNull("PRLINENUM")
						&& material.getString("pr").equals(recTrans.getPOLine().getString("PRNUM"))
						&& material.getString("prlinenum").equals(recTrans.getPOLine().getString("PRLINENUM"))) 
				{
					this.setValue("PLUSPLISTPRICE", material.getDouble("plusplistprice"), 11L);
					break;
				}
			}
		}
	}

	/**
	 * Once set to false by a stored return with flag 7, it is never reset. Later saves of the same
	 * object then also skip the superclass save.
	 */
	boolean callSuperSave = true;

	/**
	 * Handles required functionality when Actual Materials lines
	 * are saved
	 */
	public void save() throws MXException, RemoteException 
	{
		// warn if the work order belongs to a bill batch and no warning was given yet
		PlusPWORemote workorderRec = (PlusPWORemote) getMboSet("workorder").getMbo(0);
		// The warning counts as given if the record's work order reports it, or an owning work
		// order does, or that owner's own work order owner does.
		boolean warned = workorderRec!=null ? workorderRec.billBatchWarned() : false;
		MboRemote  owner  = this.getOwner();
		if (!warned && owner!=null) 
		{
			if (owner instanceof PlusPWORemote) {
				warned = ((PlusPWORemote)owner).billBatchWarned();
				if (!warned)
				{
					MboRemote wo = owner.getOwner();
					if (wo!=null && wo instanceof PlusPWORemote)
						warned = ((PlusPWORemote)wo).billBatchWarned(); 
				}
			}
		}
		
		// The question is asked only when the work order is in a bill batch and has no unsaved
		// change to status or bill batch. No warning may have been given yet, and the record must
		// not be saved from a bill line.
		if (workorderRec!=null &&
				!workorderRec.isNull("pluspbillbatch") &&
				!workorderRec.isModified("status") &&
				!workorderRec.isModified("pluspbillbatch") &&
				!warned &&
				!(owner!=null && owner.isBasedOn("PLUSPBILLLINE")))
		{
				// If the warning call returns false, the save fails with recordNotSaved and
				// nothing below runs.
				if (!workorderRec.getWOUtil().warnAssociatedWithBillBatch("workOrderAssociateWithBillBatch"))
					throw new psdi.util.MXApplicationException("pluspservprov", "recordNotSaved");
		}
		
		// a return that is already stored and has flag 7 set skips the superclass save
		if (isReturn() && isFlagSet(7L) && !toBeAdded() && callSuperSave) 
		{
			callSuperSave = false;
		}

		if (callSuperSave)
			super.save();

		// transactions owned by a receipt are handled in PlusPMatRecTrans.save()
		if (owner==null || !owner.isBasedOn("matrectrans")) {
			// Runs even when the superclass save was skipped for a stored return.
			PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(null, this);
			PlusPAgreementFinder.updateOwnerPriceSum(this, null, "actmat", true);
		}
	}
}
