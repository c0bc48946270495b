/*
 * Service receipt transaction that carries customer billing data from its referenced work order
 * and prices the line. init sets flag 7L on plusplistprice, and add zeroes the billing price and
 * sets the list price. On save, a changed refwo copies geocode, customer PO, currency and
 * agreement fields from that work order. A changed refwo or linecost recalculates the service
 * price from the work order's price schedule, or, when there is no schedule, takes the list price
 * from a matching planned service. Agreement helpers and the actsrv price sum run before the
 * inherited save.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.ServRecTrans;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPServRecTrans extends ServRecTrans implements PlusPServRecTransRemote
{
	public PlusPServRecTrans(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
	
	public void init() throws MXException
	{
	  super.init();
	  setFieldFlag("plusplistprice", 7L, true);
	  PlusPAgreementFinder.adjustBillingReadOnlyState(this);
	}

	public void add() throws MXException, RemoteException
	{
	  super.add();
	  this.setValue("pluspbillprice", 0.0D, 11L);
	  PlusPWorkorderUtil.setPlusPListPriceValue(this, "SERVICE");
	}

	/**
	 * Copies billing context from the work order using flag 11L. Agreement, revision, schedule and
	 * customer are read under the prefix that getFieldPrefix returns for that work order.
	 */
	private void updateFields(MboRemote workorder) throws MXException, RemoteException
	{
	    setValue("pluspgeocode", workorder.getString("pluspgeocode"), 11L);
	    
        // Get CustomerPO
	    setValue("pluspcustponum", workorder.getString("pluspcustponum"), 11L);
	    
	    // Get Customer and currency
	    MboRemote customer = workorder.getMboSet("$WO_CUSTOMER", "PLUSPCUSTOMER", "customer = :pluspcustomer").getMbo(0);
	    if ( customer != null )
	      setValue("pluspcustcurcode", customer.getString("currencycode"), 11L);
	    
        // Agreement
	    String prefix = PlusPAgreementFinder.getFieldPrefix(workorder);
	    setValue("pluspagreement", workorder.getString(prefix +"agreement"), 11L);
	    setValue("plusprevnum", workorder.getString(prefix+"revnum"), 11L);
	    setValue("plusppricesched", workorder.getString(prefix+"pricesched"), 11L);
	    setValue("pluspcustomer", workorder.getString(prefix+"customer"), 11L);
	}
	
	/**
	 * Once true, save skips re-pricing. Only a successful schedule recalculation or
	 * setPriceRecalculated sets it, and save never resets it to false.
	 */
	private boolean priceRecalculated = false;
	public void setPriceRecalculated(boolean value)
	{
	  priceRecalculated = value;
	}
	
	public void save() throws MXException, RemoteException{
		MboRemote workorder = null;
		
		if (this.isModified("refwo")){

			// Including servrectransid in the relationship name gives each transaction its own
			// work order set.
			workorder = getMboSet("$SRV_WO" + this.getString("servrectransid"), "WORKORDER", "wonum = :refwo and siteid = :siteid").getMbo(0);
			if (workorder != null)
			  updateFields(workorder);
			
		}
		
		if (!priceRecalculated && (this.isModified("refwo") || this.isModified("linecost")))
		{
		  // Get price schedule
		  if ( workorder == null )
		    workorder = getMboSet("$SRV_WO" + this.getString("servrectransid"), "WORKORDER", "wonum = :refwo and siteid = :siteid").getMbo(0);
		  if ( workorder != null)
		  {
		    MboRemote priceSchedule = workorder.getMboSet("PLUSPPRICESCHED").getMbo(0);

        // Without a schedule the flag stays false, so a later save tries again.
        if (priceSchedule != null)
        {
          PluspPriceCalculator.recalculateServicePrice(this, priceSchedule);
          priceRecalculated = true;
        }
        else
          {
            String linetype = getTranslator().toInternalString("LINETYPE", getString("LINETYPE"));

            if (this.isBasedOn("SERVRECTRANS") && "SERVICE".equals(linetype))
            {

              if (this.isNull("itemnum") && !this.isNull("ponum"))
              {

                // Each planned service is compared with the PR line behind this receipt's PO line.
                // A match on both PR number and PR line number copies that service's list price,
                // and a later match overwrites an earlier one.
                MboSetEnumeration poservices = new MboSetEnumeration(workorder.getMboSet("WPSERVICE"));

                while (poservices.hasMoreElements())
                {
                  MboRemote ponserv = poservices.nextMbo();

                  MboRemote poline = this.getMboSet("poline").getMbo(0);

                  if (poline != null)
                  {
                    MboRemote prline = poline.getMboSet("prline").getMbo(0);

                    if (ponserv != null && (prline != null) && ponserv.getString("pr").equals(prline.getString("prnum")) && ponserv.getString("prlinenum").equals(prline.getString("prlinenum")))
                    {

                      setValue("PLUSPLISTPRICE", ponserv.getDouble("plusplistprice"), 3L);
                    }
                  }
                }
              }
            }
          }


        }
		}
		
		PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(null, this);
		PlusPAgreementFinder.updateOwnerPriceSum(this,null,"actsrv",true);	
		super.save();
	}

}
