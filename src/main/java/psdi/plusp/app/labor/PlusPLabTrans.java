/*
 * Labor transaction that keeps its billing price in step with the price schedule of the work order
 * or ticket it is charged to. updateActualLabPrice resolves that owner through getLineOwner and
 * passes its first PLUSPPRICESCHED record to PluspPriceCalculator. The field classes in this
 * package call it after vendor, activity or line cost changes, and setContractRevision calls it
 * when the start date or time changes. save feeds the same owner lookups to the agreement helpers.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.LabTrans;
import psdi.app.workorder.WORemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.util.MXException;

public class PlusPLabTrans extends LabTrans implements PlusPLabTransRemote
{

	public PlusPLabTrans(MboSet mboset) throws MXException, RemoteException
	{
		super(mboset);
	}

	public void init() throws MXException
	{
		super.init();
		PlusPAgreementFinder.adjustBillingReadOnlyState(this);
	}
	
	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		// The billing price starts at zero before the agreement is copied from the owner.
		this.setValue("pluspbillprice", 0.0D, 11L);
		PlusPAgreementFinder.copyAgreement(null, this.getOwner(), this);
	}


	@Override
	public void setContractRevision() throws MXException, RemoteException
	{
		super.setContractRevision();
		// Re-pricing runs only when startdate or starttime changed; other revision changes keep
		// the current price.
		if ( isModified("startdate") || isModified("starttime") )
			updateActualLabPrice();
	}
	
	/**
	 * refwo is tried before ticketid, so a line with both is priced from its work order. If
	 * neither resolves to a record, the price is left unchanged.
	 */
	public void updateActualLabPrice() throws RemoteException, MXException
	{
		MboRemote mor = getLineOwner(false);
		if ( mor == null )
			mor = getLineOwner(true); // Try ticket line owner
		if ( mor == null )
			return;
		MboRemote priceSchedule = null;
		if ( mor.isBasedOn("workorder") )
		{
			// Ticket and workorder have the same structure of PlusPPriceSchedule
			priceSchedule = ((PlusPWORemote)mor).getMboSet("PLUSPPRICESCHED").getMbo(0);
			PluspPriceCalculator.recalculateLaborPrice(this, priceSchedule);
		}
		else if ( mor.isBasedOn("ticket") )
		{
			// A ticket line with an activity is priced from the schedule of the work order whose
			// wonum equals the activity in the same site. It is priced only when that record is a
			// PlusPWORemote.
			if ( !isNull("activity") )
			{
				 // get parent workorder
				 MboSetRemote woList = getMboSet("$LABTRANS_WOACTIVITY", "WORKORDER", "wonum=:activity and siteid=:siteid");
				 MboRemote wrk = woList.getMbo(0);
				 if ( wrk != null && wrk instanceof PlusPWORemote )
				 {
					 // get price schedule
					 priceSchedule = wrk.getMboSet("PLUSPPRICESCHED").getMbo(0);
					 PluspPriceCalculator.recalculateLaborPrice(this, priceSchedule);
				 }
			}
			else
			{
				// Ticket and workorder have the same structure of PlusPPriceSchedule
				priceSchedule = mor.getMboSet("PLUSPPRICESCHED").getMbo(0);
				PluspPriceCalculator.recalculateLaborPrice(this, priceSchedule);
			}
		}
	}
	
	/**
	 * Returns the ticket (true) or work order (false) named by ticketid or refwo, or null when
	 * that value is blank. The direct owner is checked first. Failing that, a shared set is
	 * queried on the top owner's set, or on this set when there is no owner.
	 */
	public MboRemote getLineOwner(boolean ticketLine) throws RemoteException, MXException
	{
		// Finds the ticket or workorder the transaction line belongs to
		MboRemote owner = getOwner();
		MboRemote lineOwner = null;
		if ( ticketLine )
		{
			String ticketid = getString("ticketid");
			if ( ticketid.trim().length() == 0 )
				return null;
			// test if owner is the line
			if ( owner != null && owner.isBasedOn("TICKET") && owner.getString("ticketid").equals(ticketid) )
				lineOwner = owner;
			else
			{
				// find actual ticket line
				MboSet ms = null;
				if ( owner != null )
				{
					// find top parent and get its MboSet
					MboSet topOwnerSet = (MboSet)(PlusPAgreementFinder.getTopOwner(owner).getThisMboSet());
					ms = topOwnerSet;
				}
				else
					ms = (MboSet)(getThisMboSet());
				// Tickets are matched on both ticketid and ticketclass, and SqlFormat binds both
				// as typed values.
				SqlFormat sf = new SqlFormat(this, "ticketid = :1 and class = :2");
				sf.setObject(1, "TICKET", "TICKETID", getString("ticketid"));
				sf.setObject(2, "TICKET", "CLASS", getString("ticketclass"));
				MboSetRemote set = ms.getSharedMboSet("TICKET", sf.format());
				lineOwner = set.getMbo(0);
			}
		}
		else
		{
			String wonum = getString("refwo");
			if ( wonum.trim().length() == 0 )
				return null;
			// test if direct parent is line owner
			if ( owner != null && owner.isBasedOn("TICKET") )
			{
				// parent is ticket, look for the workorder among its activities
				MboSetRemote woActivities = owner.getMboSet("WOACTIVITY");
				MboSetEnumeration woactEnum = new MboSetEnumeration(woActivities);
				while(woactEnum.hasMoreElements())
				{
					MboRemote wrk = woactEnum.nextMbo();
					if ( wrk.getString("wonum").equals(wonum) )
						return wrk;
				}
			}
			else if ( owner != null && owner.isBasedOn("WORKORDER") && owner.getString("wonum").equals(wonum) )
				lineOwner = owner;
			else
			{
				if ( owner != null && owner.isBasedOn("WORKORDER") )
				{
					// Direct parent is workorder, check if refwo is not combined workorder
					WORemote cwo = ((WORemote)owner).getWoFromCombined(getString("refwo"));
					if ( cwo != null )
							return cwo;	
				}
				// look up the line owner through the top owner's set
				MboSet ms = null;
				if ( owner != null )
				{
					// find top parent and get its MboSet
					MboSet topOwnerSet = (MboSet)(PlusPAgreementFinder.getTopOwner(owner).getThisMboSet());
					ms = topOwnerSet;
				}
				else
					ms = (MboSet)(getThisMboSet());
				SqlFormat sf = new SqlFormat(this, "wonum = :1 and siteid = :2");
				sf.setObject(1, "WORKORDER", "WONUM", getString("refwo"));
				sf.setObject(2, "WORKORDER", "SITEID", getString("siteid"));
				MboSetRemote set = ms.getSharedMboSet("WORKORDER", sf.format());
				lineOwner = set.getMbo(0);
			}
		}
		return lineOwner;
	}

	@Override
	protected void save() throws MXException, RemoteException
	{
		// The inherited save runs first. Either owner may be null, such as the ticket for a line
		// with a blank ticketid, and both still reach the helpers.
		super.save();
		
		MboRemote wo = this.getLineOwner(false);
		MboRemote ticket = this.getLineOwner(true);
		PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(wo, this);
		PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(ticket, this);
		
		PlusPAgreementFinder.updateOwnerPriceSum(this,wo,"actlab",true);	
		PlusPAgreementFinder.updateOwnerPriceSum(this,ticket,"actlab",true);	

	}
	
}
