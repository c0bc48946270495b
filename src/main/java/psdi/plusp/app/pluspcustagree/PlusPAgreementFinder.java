/*
 * Applies a customer agreement's price schedule to a work order, ticket or similar record, and
 * keeps the owning record's price totals in step as its transaction lines change. The instance
 * path runs checkConditions, picks the first filtered candidate with the same customer, and copies
 * the agreement fields onto the record and onto work order tasks with that customer. It then
 * re-prices existing billing transactions, adds fixed-fee lines and asks the record to recalculate
 * its prices. Transaction lines call the static helpers: updateOwnerPriceSum works out the change
 * between a line's stored and current values and adds it to a single totals row on the owner,
 * while copyAgreement and saveTimeExecuteTransactionAgreementReinforcer pass the owner's agreement
 * down to a line that has none. Fields on records whose supertype starts with PLUSP are used bare,
 * and those on other records carry the plusp prefix that getFieldPrefix gives.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.labor.PlusPLabTrans;
import psdi.plusp.app.pluspbill.PlusPGBTrans;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspserviceagree.PlusPFinder;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.plusp.app.ticket.PlusPTicketRemote;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPAgreementFinder extends PlusPFinder implements MboConstants
{
	/**
	 * Returns the empty prefix for a null record or one whose supertype starts with PLUSP, and
	 * plusp otherwise; for example, the customer field is read as customer on the former and as
	 * pluspcustomer on the latter.
	 */
	public static String getFieldPrefix(MboRemote mbo)
		throws MXException, RemoteException
	{
		if (mbo == null || PlusPSLAUtil.getSuperType(mbo).startsWith("PLUSP"))
		{
			return "";
		}
		else
		{
			return "plusp";
		}
	}

    /**
	 * @param mboSet
	 * @param mbo
	 * @throws MXException 
	 * @throws RemoteException 
	 * @throws MXApplicationException 
	 */
	public String[] applyPS(MboSet mboSet, MboRemote mbo) throws MXException,
			RemoteException {
	    // The checks run first, so no candidate search happens for a record that cannot take a
	    // schedule; each failed check throws.
	    checkConditions(mbo);
	    
	    // Candidates come from the inherited filter. Only the first one whose customer equals the
	    // record's customer, compared case-sensitively, is used, so list order decides between
	    // several matches.
	    List list = getFilteredSA(mboSet, mbo);
		MboRemote matchingMbo = null;

		String fieldPrefix = getFieldPrefix(mbo);
		
		String customer = mbo.getString(fieldPrefix+"customer");
		
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
		    MboRemote mboRemote = (MboRemote) iterator.next();
		    if (mboRemote.getString("customer").equals(customer))
			{
				matchingMbo = mboRemote;
				break;
			}
		}
		
		// An empty list or a list with no customer match ends here with psNotFound, before any
		// field on the record is changed.
		if (matchingMbo == null)
		{
			throw new MXApplicationException("pluspservprov","psNotFound");
		}
		
		return applyPS(mbo, matchingMbo);
	}
	
	/**
	 * @param mbo
	 * @throws MXException 
	 * @throws RemoteException 
	 * @throws MXApplicationException 
	 */
	public void checkConditions(MboRemote mbo) throws MXException,
			RemoteException, MXApplicationException {
		String fieldPrefix = getFieldPrefix(mbo);

		// The checks run in a fixed order and the first failure throws: missing site, missing
		// customer, an agreement already applied, then a billing state that forbids re-pricing.
		if (mbo.isNull("siteid") )
		{
			throw new MXApplicationException("pluspservprov","siteEmptyApplyPS");
		}
		else if(mbo.isNull(fieldPrefix+"customer"))
		{
			throw new MXApplicationException("pluspservprov",
					"psNotFound");
		}
		//If a PS is already applied then disallow the re application.
		else if (!mbo.isNull(fieldPrefix+"agreement") )
		{
			// The message argument is Sales Order for sales orders and the record's object name
			// otherwise.
			String name = isSalesOrder(mbo) ? "Sales Order" : mbo.getName();
			throw new MXApplicationException("pluspservprov",
					"psAlreadyApplied", new String[] { name });
		}
		//Application of PS is also allowed if the billbatch column is not null
		//and billbatch is NOT 'BILLED' and billline is NOT 'APPROVED'
		else if(!mbo.isNull(fieldPrefix+"billbatch"))
		{
			// Only the first related batch and line are examined. A missing row leaves its status
			// null, and null never equals BILLED, APPROVED or RESOLVED, so the check passes.
			StatefulMboRemote billbatch = (StatefulMboRemote) mbo.getMboSet("PLUSPBILLBATCH").getMbo(0);
			StatefulMboRemote billline = (StatefulMboRemote) mbo.getMboSet("PLUSPBILLLINE").getMbo(0);
			String billbatchStatus = null;
			String billlineStatus = null;
			
			if(billbatch!= null)
			{	
				billbatchStatus = billbatch.getInternalStatus();
			}
			if(billline!=null)
			{
				billlineStatus = billline.getInternalStatus();
			}
				
			// Blocks only when both hold: the batch is BILLED and the line is APPROVED or
			// RESOLVED. A BILLED batch with a line in any other status still accepts the schedule.
			if("BILLED".equals(billbatchStatus) && 
					("APPROVED".equals(billlineStatus) || "RESOLVED".equals(billlineStatus)))
			{
				String name = isSalesOrder(mbo) ? "Sales Order" : mbo.getName();
				throw new MXApplicationException("pluspservprov",
						"woAlreadyBilled", new String[] { name });
			}
		}
	}

	/**
	 * @param mbo
	 * @param matchingMbo
	 * @return
	 * @throws MXException 
	 * @throws RemoteException 
	 */
	public String[] applyPS(MboRemote mbo, MboRemote matchingMbo) throws MXException,
			RemoteException {
	    // The agreement fields are written before any pricing step below runs; setValues also
	    // writes pluspallowquote on work orders.
	    setValues(mbo, matchingMbo);
		String fieldPrefix = getFieldPrefix(mbo);

		
		// When the matched agreement forbids price quotes, a work order's first QUOTE row has the
		// given flag bit removed from its quote type and quoted price, and both fields are
		// cleared. The work order's own plusp quote fields are cleared too. Without a QUOTE row
		// nothing is cleared.
		if (!matchingMbo.getBoolean("allowpricequote")
			&& mbo.isBasedOn("WORKORDER"))
		{
			MboRemote woQuote = mbo.getMboSet("QUOTE").getMbo(0);
			if (woQuote != null) 
			{
			    woQuote.setFieldFlag(new String[]{"quotetype","quotedprice"},128L,false);
			    woQuote.setValueNull("quotedprice", 11L);
			    woQuote.setValueNull("quotetype", 11L);
			    
			    mbo.setValueNull("pluspquotedprice", 11L);
			    mbo.setValueNull("pluspquotetype", 11L);
			}
		}
		
		double fixedamt = matchingMbo.getDouble("fixedamount");
		
		// The fixed amount drives both fee steps. With an amount of 0 neither step adds a row, but
		// setGBTransValues still re-prices the existing billing transactions.
		setWPGenBillValues(mbo,matchingMbo,fixedamt);
		
		setGBTransValues(mbo,matchingMbo,fixedamt);
		
		if (mbo.isBasedOn("WORKORDER"))
		{
			PlusPWORemote wo = (PlusPWORemote) mbo;
			
			wo.recalculatePrices(matchingMbo);			
			
			MboSetRemote tasks = wo.getMboSet("SHOWTASKS");
			PlusPWORemote woTask = null;

			// Walks SHOWTASKS until getMbo returns null. Only tasks whose customer matches the
			// parent's, ignoring case, take the agreement.
			for (int i = 0; (woTask = (PlusPWORemote) tasks.getMbo(i)) != null;i++)
			{
			    if(mbo.getString(fieldPrefix+"customer").equalsIgnoreCase(woTask.getString(fieldPrefix+"customer")))
			    {
				    setValues(woTask, matchingMbo);
				
				    // Tasks are passed 0 as the fixed amount, so the fee is charged once, on the
				    // parent. For example, a fixedamount of 150 adds rows priced 150 to the parent
				    // only, while each task just has its existing billing transactions re-priced.
				    setWPGenBillValues(woTask,matchingMbo,0d);
			        
				    setGBTransValues(woTask,matchingMbo,0d);
			        
				    woTask.recalculatePrices(matchingMbo);
			    }
			}
		}
		else if (mbo.isBasedOn("TICKET"))
		{
			PlusPTicketRemote ticket = (PlusPTicketRemote) mbo;
			ticket.recalculatePrices(matchingMbo);
		}
		
		// Returns the agreement, revision number and price schedule, in that order, read from the
		// matched candidate.
		String agreement = matchingMbo.getString("agreement");
		String revisionnum = matchingMbo.getString("revisionnum");
		String priceschedule = matchingMbo.getString("priceschedule");
		
		return new String[]{agreement,revisionnum,priceschedule};
	}
	
	/**
	 * Adds one planned fee charge to a work order when the fixed amount is non-zero. For other
	 * record types the synonym lookup still runs, but no row is added.
	 */
	public void setWPGenBillValues(MboRemote mbo, MboRemote matchingMbo, double fixedAmt) throws MXException, RemoteException{
		
		if(fixedAmt==0d)
		{
			return;
		}
		
		String userid = mbo.getUserInfo().getPersonId();
		Date curdate = MXServer.getMXServer().getDate();
		String transtype = matchingMbo.getString("transtype");
		// Single quotes are doubled so the type can sit inside the quoted SQL literal of the where
		// clause below.
		transtype = transtype.replaceAll("'", "''");
		String whc = "domainid = 'PLUSPGBTRANSTYPE' AND value = '" + transtype + "'";
		// The synonym row for the transaction type supplies the description; if none is found, the
		// description is left unset.
		MboRemote synDomain = mbo.getMboSet("$WPGENBILL_SYNONYMDOMAIN", "SYNONYMDOMAIN",whc).getMbo(0);
		
		if(mbo.isBasedOn("WORKORDER"))
		{
			// The new fee row gets the work order's number and site, the current person and server
			// date, the agreement's transaction type, the fixed amount as line price, and
			// addedbyprsched.
			MboRemote gbtrans = mbo.getMboSet("PLUSPSHOWPLANFEECHARGE").addAtEnd(2L);
			gbtrans.setValue("wonum", mbo.getString("wonum"), 11L);
			gbtrans.setValue("siteid", mbo.getString("siteid"), 11L);
			gbtrans.setValue("enterby", userid, 11L);
			gbtrans.setValue("enterdate", curdate, 11L);
			gbtrans.setValue("transdate", curdate, 11L);
			if(synDomain!=null)
				gbtrans.setValue("description", synDomain.getString("description"), 11L);
			gbtrans.setValue("type", matchingMbo.getString("transtype"), 11L);
			gbtrans.setValue("addedbyprsched", true, 11L);
			gbtrans.setValue("lineprice", fixedAmt, 11L);
		}
	}
	
	public void setGBTransValues(MboRemote mbo,MboRemote matchingMbo, double fixedAmt) throws MXException, RemoteException{
		
		String fieldPrefix = getFieldPrefix(mbo);
		
		//Apply the PS to existing GBTrans lines that were not added by a price schedule
		MboSetRemote mboSet = mbo.getMboSet("PLUSPGBTRANS");
		// Each existing billing transaction is re-priced under the new schedule if it is not
		// marked for deletion, was not added by a price schedule and has no parent transaction;
		// generated and child rows are left alone.
		int i = 0;
		MboRemote gbTrans;
		PlusPGBTransRemote plusPgbTrans;
		while((gbTrans = mboSet.getMbo(i++)) != null)
		{
			String parentgbtransid = gbTrans.getString("parentGBTransId");
			boolean addedByPrsched = gbTrans.getBoolean("addedByPrSched");
			
			if(gbTrans.toBeDeleted() == false && addedByPrsched == false && parentgbtransid.length()==0)
			{
				plusPgbTrans = (PlusPGBTransRemote)gbTrans;
				plusPgbTrans.applyPS();		
			}
		}
		
		
		// A zero fixed amount stops after re-pricing, so no fixed-fee transaction is added.
		if(fixedAmt == 0d)
		{
			return;
		}
		
		
		String transtype = matchingMbo.getString("transtype");
		transtype = transtype.replaceAll("'", "''");
		String whc = "domainid = 'PLUSPGBTRANSTYPE' AND value = '" + transtype + "'";
		MboRemote synDomain = mbo.getMboSet("$WPGENBILL_SYNONYMDOMAIN", "SYNONYMDOMAIN",whc).getMbo(0);
		
		// The new row is flagged addedbyprsched, which keeps it out of the re-pricing loop above
		// on any later application.
		MboRemote gbtrans = mboSet.add(2L);
		gbtrans.setValue("addedbyprsched", true, 11L);
		
		if(synDomain!=null)
			gbtrans.setValue("description", synDomain.getString("description"), 11L);
		gbtrans.setValue("type", matchingMbo.getString("transtype"), 11L);
		// The calculation is set to the external value that the PLUSPGBCALC domain maps to the
		// internal FIXED value.
		gbtrans.setValue("calculation", MXServer.getMXServer().getMaximoDD()
				.getTranslator().toExternalDefaultValue("PLUSPGBCALC",
						"FIXED", gbtrans), 11L);
		
		//Only used for the FIXED calculation
		gbtrans.setValue("lineprice", matchingMbo.getString("fixedamount"), 11L);
		// Bill price matches line price, both taken from the agreement's fixedamount; for example,
		// 150 gives 150 in each. The customer PO number is copied from the record.
		gbtrans.setValue("billprice", matchingMbo.getString("fixedamount"), 11L);
		gbtrans.setValue("custponum", mbo.getString(fieldPrefix+"custponum"), 11L);
	}

	/**
	 * @param mbo
	 * @param matchingMbo
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void setValues(MboRemote mbo, MboRemote matchingMbo)
			throws MXException, RemoteException {
		
		// Copies the agreement, price schedule, price maximum, PO-required flag and revision
		// number from the candidate into the record's prefixed fields. Only work orders also get
		// pluspallowquote, which is written with its plusp name as is.
		String fieldPrefix = getFieldPrefix(mbo);

		mbo
				.setValue(fieldPrefix+"agreement", matchingMbo
						.getString("agreement"), 11L);
		mbo.setValue(fieldPrefix+"pricesched", matchingMbo
				.getString("priceschedule"), 11L);
		mbo.setValue(fieldPrefix+"maxprice", matchingMbo
				.getString("pricemaximum"), 11L);
		mbo
				.setValue(fieldPrefix+"poreq", matchingMbo
						.getString("porequired"), 11L);
		mbo.setValue(fieldPrefix+"revnum",matchingMbo
						.getInt("revisionnum"), 11L);

		if (mbo.isBasedOn("WORKORDER"))
		{
			mbo.setValue("pluspallowquote", matchingMbo
					.getString("allowpricequote"), 11L);
		}
	}

    /**
     * Walks up the owner chain, the given record included, and returns the first record based on
     * PLUSPBILLLINE. Passing null, or reaching a record with no owner, gives null.
     */
    private static MboRemote getOwnerPlusPBillLine(MboRemote currentMbo) throws RemoteException{
     
        if(currentMbo==null)
            return null;
        
        MboRemote returnMbo = null;
        
        if (currentMbo.isBasedOn("PLUSPBILLLINE"))
        {
            returnMbo = currentMbo;
        }
        else
        {
            MboRemote parentMbo = currentMbo.getOwner();
            if(parentMbo!=null && parentMbo.isBasedOn("PLUSPBILLLINE"))
                returnMbo = parentMbo;
        	else
	        {
	        	if(parentMbo==null)
	        	{
	        		returnMbo = parentMbo;
	        	}
	        	else
	        	{
	        		returnMbo = getOwnerPlusPBillLine(parentMbo);
	        	}
	        }
        }
        
        return returnMbo;
    }
    
    public static void adjustBillingReadOnlyState(MboRemote labTrans) throws MXException
    {
        try
		{
			// The search starts at the transaction's owner, so the transaction itself is never
			// taken as the bill line.
			MboRemote parentBillLine = getOwnerPlusPBillLine(labTrans.getOwner());

        	if(parentBillLine!=null)
            {	boolean oldDemandPriceFlag = labTrans.isFlagSet(2L);
            	
                // The bill line's own owner is read as a status-bearing record; its internal
                // status, together with the line's quote type, decides the bill price flag.
                String statusOfBillBatch = ( (StatefulMboRemote) parentBillLine.getOwner()).getInternalStatus();
			    
			    String attrName = getFieldPrefix(labTrans)+"billprice";
			    // The flag goes on when the line has any quote type or the batch is CANCEL or
			    // BILLED, and comes off otherwise.
			    boolean shouldBeReadOnly = (!parentBillLine.isNull("quotetype") || "CANCEL".equals(statusOfBillBatch) || "BILLED".equals(statusOfBillBatch));
			    
                labTrans.setFieldFlag(attrName,7L,shouldBeReadOnly);
                
                if(!shouldBeReadOnly)
                {
                	
                	// Only when the transaction had the 2L flag before is the record-wide 7L flag
                	// cleared. The 7L flag is then set again on each attribute except the bill
                	// price, leaving bill price as the only attribute without it.
                	if(oldDemandPriceFlag)
                	{	//only if the flag was set before
                		
                		//Remove the lock
                		labTrans.setFlag(7L,false);
                		
                		//Set other attributes to readonly.
		                Iterator i = labTrans.getThisMboSet().getMboSetInfo().getAttributes();
		                String attrName1 = null;
		                while (i.hasNext()) 
		                {
					        MboValueInfo mvi = (MboValueInfo)i.next();
					        
					        attrName1 = mvi.getAttributeName();
					        
					        // The name comparison ignores case, so the prefixed field name matches
					        // the metadata name in any letter case.
					        if(!attrName1.equalsIgnoreCase(attrName))
					        {
					        	labTrans.setFieldFlag(mvi.getAttributeName(), 7L, true);
					        }
					    }
                	}
                }
            }
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			// A RemoteException is printed and rethrown as an application error, because the
			// method declares only MXException.
			throw new MXApplicationException("system","remoteexception");
		}
    }
    
    /**
     * Adds to the owner's totals the difference between a line's stored and current prices and
     * taxes. refwo links the line through refwo instead of wonum, and it also turns on the bill
     * price, tax and bill line updates.
     */
    public static void updateOwnerPriceSum( Mbo mbo, MboRemote owner, String tableName, boolean refwo) throws RemoteException, MXException
    {	String refwoAttr = "refwo";
    	String wonumAttr = "wonum";
    	
    	String ownerwonumAttr = refwo ? refwoAttr : wonumAttr;
    	
    	// Labor and billing transactions are not resolved here; without a passed owner they leave
    	// at the next check.
    	if(owner==null && (!mbo.isBasedOn("LABTRANS") && !mbo.isBasedOn("PLUSPGBTRANS")))
    	{	
            owner = getWOLineOwner(mbo, ownerwonumAttr);	
    	}
    	
    	if(owner==null)
    		return;
    	
       // Owner field names come from tableName. For a tableName of xyzlab, ownerPriceField is
       // labbillpr and ownerAltPriceField is xyzlabprice; a tableName shorter than three
       // characters makes substring throw.
       String ownerPriceField = tableName.substring(3,tableName.length())+"billpr";
       String ownerAltPriceField = tableName+"price";
       String prefix = getFieldPrefix(mbo);
    	String lineoldPriceField = prefix+"lineprice";
    	String lineoldAltPriceField = prefix+"billprice";
    	String[] taxFields = {prefix+"tax1amt", prefix+"tax2amt", prefix+"tax3amt", prefix+"tax4amt", prefix+"tax5amt", prefix+"tax6amt", "totaltax"};
    	// allFields keeps a fixed order that the owner-change check indexes: line price, bill
    	// price, owner alternate field, owner price field, six tax fields, then totaltax.
    	String[] allFields = {lineoldPriceField,lineoldAltPriceField,ownerAltPriceField,ownerPriceField, taxFields[0], taxFields[1], taxFields[2], taxFields[3], taxFields[4], taxFields[5], taxFields[6]};

        Mbo mboPreUpdate = null;
        // An existing line is reloaded by unique id from a fresh set to get its stored values; if
        // the row cannot be found there, rowupdateexception is thrown.
        if(!mbo.isNew())
        {
			MboSetRemote entitySet = MXServer.getMXServer().getMboSet(mbo.getThisMboSet().getMboSetInfo().getEntityName(), mbo.getUserInfo());
            mboPreUpdate = (Mbo)entitySet.getMboForUniqueId(mbo.getUniqueIDValue());
            
            if(mboPreUpdate==null)
            	throw new MXApplicationException("system","rowupdateexception");

			//Point the set of the stored copy at the owner of the current mbo
			$replaceMboSetIn_mboPreUpdate: {
				MboRemote owner1 = mbo.getOwner();
				if(owner1==null)
				{
					owner1=mbo;
				}
				// The stored copy's set is given the current line's owner, or the line itself when
				// it has none, so owner lookups on the stored copy start from the same record as
				// on the current line.
				mboPreUpdate.getThisMboSet().setOwner(owner1);
			}
        }
        else if(mbo.toBeDeleted())
        	return;
        
        // For a line moved to another work order, this call removes its stored amounts from the
        // previous owner and returns true.
        boolean ownerChanged = determineIfOwnerChangedAndPerformNeededAction(mboPreUpdate, mbo, owner, ownerwonumAttr, allFields, refwo);
        
        if(ownerChanged)
        {
        	// After a move, only billing transactions and generated bill lines go on to credit the
        	// new owner; other types return here.
        	if(!mbo.isBasedOn("PLUSPGBTRANS") && !mbo.isBasedOn("PLUSPWPGENBILL"))
        	{
        		return;
        	}
        }

        // True when the owner changed or the line is being deleted; this forces each field below
        // to be summed even if it was not modified.
        boolean boNewPriceSheetReSelection = !ownerChanged && !mbo.toBeDeleted() ? false : true;

        // The delta is the current value minus the stored one. For example, a stored line price of
        // 100 edited to 120 adds 20, and deleting that line adds -100. After a move the stored
        // value is skipped, because the previous owner was already debited, so the full 120 is
        // added.
        if(boNewPriceSheetReSelection || mbo.getMboValue(lineoldPriceField).isModified())
        {
        	double lineoldPrice = 0d;
        	if(!ownerChanged && mboPreUpdate!=null)
        		lineoldPrice = mboPreUpdate.getDouble(lineoldPriceField);
        	
        	double priceChanged = -1*lineoldPrice;
        		
        	if(!mbo.toBeDeleted())
        		priceChanged = priceChanged + mbo.getDouble(lineoldPriceField);
        	        
	        updateMboField(owner,ownerAltPriceField,priceChanged);
        }
        
        
        if(refwo)
        {	if(boNewPriceSheetReSelection || mbo.getMboValue(lineoldAltPriceField).isModified())
        	{
        		double lineoldPrice = 0d;
            	if(!ownerChanged && mboPreUpdate!=null)
            		lineoldPrice = mboPreUpdate.getDouble(lineoldAltPriceField);
            	
            	double priceChanged = -1*lineoldPrice;
            		
            	if(!mbo.toBeDeleted())
            		priceChanged = priceChanged + mbo.getDouble(lineoldAltPriceField);
            	
            	// Bill price goes to ticket owners only for LABBILLPR or FEEBILLPR and to sales
            	// order owners only for FEEBILLPR; any other owner takes it for every field name.
            	if(!owner.isBasedOn("TICKET") && !owner.isBasedOn("PLUSPSALESORDER")
            			|| owner.isBasedOn("TICKET")
            			&& (ownerPriceField.equalsIgnoreCase("LABBILLPR") || ownerPriceField.equalsIgnoreCase("FEEBILLPR"))
            			|| owner.isBasedOn("PLUSPSALESORDER") && ownerPriceField.equalsIgnoreCase("FEEBILLPR"))
            	{
	                updateMboField(owner,ownerPriceField,priceChanged);
            	}
        	}
        	
        	//update the tax totals
        	for (int i = 0; i < taxFields.length-1; i++) {

            	// The loop stops before the last entry, so each of the six tax fields adds its own
            	// delta to totaltax, and totaltax is never added to itself.
            	if(boNewPriceSheetReSelection || mbo.isModified(taxFields[i]))
            	{
            		double lineoldPrice = 0d;
                	if(!ownerChanged && mboPreUpdate!=null)
                		lineoldPrice = mboPreUpdate.getDouble(taxFields[i]);
                	
                	double priceChanged = -1*lineoldPrice;
                		
                	if(!mbo.toBeDeleted())
                		priceChanged = priceChanged + mbo.getDouble(taxFields[i]);
                	
	                updateMboField(owner,taxFields[taxFields.length-1],priceChanged);
            	}				
			} 
        	
        	
        	//Have the bill line recalculate its totals
        	MboRemote plusPBillLine = null;
        	// The bill line flagged for recalculation is the line's direct owner when that is a
        	// bill line; otherwise it is the owner's first PLUSPBILLLINE row. If none is found, no
        	// flag is set.
        	MboRemote ownerPluspBillLine = mbo.getOwner();
        	
        	if(ownerPluspBillLine != null && ownerPluspBillLine.isBasedOn("PLUSPBILLLINE") )
				plusPBillLine = ownerPluspBillLine;        	
        	else
        		plusPBillLine = owner.getMboSet("PLUSPBILLLINE").getMbo(0);
			if(plusPBillLine != null)
				plusPBillLine.setValue("recalculatetotals", true, 2L);
			
        }
    }


    /**
     * Adds the change to one field of the owner's totals row, picked by owner type: ticket, work
     * order or sales order. Any other owner type is ignored. For example, a field at 50 with a
     * change of -20 ends at 30.
     */
    private static void updateMboField(MboRemote owner, String updateMboField, double priceChanged) throws RemoteException, MXException {
    	MboSetRemote toUpdateMboSet = null;

    	if(owner.isBasedOn("TICKET"))
		{
			toUpdateMboSet = owner.getMboSet("PLUSPTKPRICETOTALS");
		}
    	else if(owner.isBasedOn("WORKORDER"))
		{
			toUpdateMboSet = owner.getMboSet("PLUSPWOPRICETOTALS");
		}
    	else if(owner.isBasedOn("PLUSPSALESORDER"))
		{
		    toUpdateMboSet = owner.getMboSet("PLUSPSOPRICETOTALS");
		}    	
    	
		if(toUpdateMboSet!=null)
		{
			if(toUpdateMboSet.isEmpty())
			{
				// An empty totals set first gets one new row, so there is a row to add to.
				toUpdateMboSet.addAtEnd(2L);
			}
	        
	        //assumes only one mbo in the set.
	        MboRemote sbPriceMbo = toUpdateMboSet.getMbo(0);
	        
	        sbPriceMbo.setValue(updateMboField, priceChanged+sbPriceMbo.getDouble(updateMboField),3L);
		}
	}

    /**
     * Returns true only when a stored copy exists, the owner is a work order, and the line's
     * previous owner is found and differs from it. In that case the previous owner is debited the
     * stored line price and, with refwo, the stored bill price and each stored tax.
     */
    private static boolean determineIfOwnerChangedAndPerformNeededAction(Mbo mboPreUpdate, Mbo mbo, MboRemote owner, String ownerwonumAttr, String[] allFields, boolean refwo) throws MXException, RemoteException 
    {
    	if(mboPreUpdate!=null && owner.isBasedOn("WORKORDER"))
    	{
    		
   			boolean ownerChanged = false;
   			
   			MboRemote oldOwner = null;
   			
   			// Labor and billing transactions find their previous owner through their own lookups.
   			// Other types resolve it from the stored copy's link field, which still holds the old
   			// work order number.
   			if(mbo.isBasedOn("LABTRANS")) //labor transactions have no parent
               	oldOwner = ((PlusPLabTrans)mbo).getLineOwner(false);
   			else if(mbo.isBasedOn("PLUSPGBTRANS"))
            	oldOwner = ((PlusPGBTrans)mbo).getLineOwer();
   			else
   				oldOwner = getWOLineOwner(mboPreUpdate, ownerwonumAttr);
   			
   			if(oldOwner!=null && !owner.equals(oldOwner))
   	        {
   	            //old owner loses the stored amounts
   	            updateMboField(oldOwner,allFields[2], -1*mboPreUpdate.getDouble(allFields[0]));
   	            
   	            if(refwo)
   	            {
	   	            updateMboField(oldOwner,allFields[3], -1*mboPreUpdate.getDouble(allFields[1]));
	   	            
	   	            //update tax for wo itself
	   	            for (int i = 4; i < allFields.length-1; i++) {
	   	            	// Indices 4 to 9 are the six tax fields; each stored tax is subtracted
	   	            	// from totaltax at the last index.
	   	            	updateMboField(oldOwner,allFields[allFields.length-1], -1*mboPreUpdate.getDouble(allFields[i]));
   	            	}
   	            }
   	            
   	            ownerChanged = true;
   	        }
   			
   			return ownerChanged;
    	}
    	else
    	{
    		return false;
    	}
	}

    /**
     * Finds the work order a line points to through parentattrName, which defaults to wonum when
     * null.
     */
    public static MboRemote getWOLineOwner(Mbo mbo, String parentattrName) throws RemoteException, MXException {
		MboRemote owner = null;
		MboRemote oldOwner = mbo.getOwner();
		String wotype = "WORKORDER";
		String wonum = "wonum";
		
		if(parentattrName==null)
			parentattrName = wonum;
		
		// The direct owner is reused when it is a work order with the same number.
		if(oldOwner!=null && oldOwner.isBasedOn(wotype) && oldOwner.getString(wonum).equals(mbo.getString(parentattrName)))
		{
			owner = oldOwner;
		}
		else if(!mbo.isNull(parentattrName))
		{	
			if(oldOwner!=null && oldOwner.isBasedOn(wotype))
			{	
			    // Otherwise, a work order owner is first asked for that number among its combined
			    // work orders.
			    owner = ((PlusPWORemote)oldOwner).getWoFromCombined(mbo.getString(parentattrName));
			}
			
			// As a last step the work order is read by number and site from a shared set, taken
			// from the top owner's set when the line has an owner. Material use lines match on
			// tositeid and others on siteid. A null link field returns null without any query.
			if(owner == null)
			{
				// look the work order up by number and site
				MboSet thisRelSet = (MboSet)mbo.getThisMboSet();
				if(oldOwner!=null)
					thisRelSet = (MboSet) getTopOwner(oldOwner).getThisMboSet();
				
			    SqlFormat sqlf = new SqlFormat(mbo, "wonum = :1 and siteid = :2");
				sqlf.setObject(1, "WORKORDER", "WONUM", mbo.getString(parentattrName));
			    
			    if(mbo.isBasedOn("MATUSETRANS"))
			    {
			    	sqlf.setObject(2, "WORKORDER", "SITEID", mbo.getString("tositeid"));
			    }
			    else
			    {
			    	sqlf.setObject(2, "WORKORDER", "SITEID", mbo.getString("siteid"));
			    }			    
			    
			    owner = thisRelSet.getSharedMboSet(wotype,sqlf.format()).getMbo(0);	
			}
		}
		
		return owner;
	}

    //returns the top most owner
	public static MboRemote getTopOwner(MboRemote mbo) throws RemoteException
    {
    	// Recurses until it reaches a record with no owner and returns that record; a record
    	// without an owner returns itself.
    	if(mbo.getOwner()==null)
    	{
    		return mbo;
    	}
    	else
    	{
    		return getTopOwner(mbo.getOwner());
    	}
    }

	/**
	 * @param owner
	 * @param transactionMbo
	 * @throws MXException 
	 * @throws RemoteException 
	 */
	public static void saveTimeExecuteTransactionAgreementReinforcer(
			MboRemote owner, Mbo transactionMbo) throws RemoteException, MXException {
		
		// Does nothing for a null transaction, or when no owner is passed and none can be found.
		// Labor and billing transactions are never looked up through refwo.
		if(transactionMbo == null)
			return;
		
		if(owner == null)
		{	
	        if(!transactionMbo.isBasedOn("LABTRANS") && !transactionMbo.isBasedOn("PLUSPGBTRANS"))
			{
	            
	            owner = getWOLineOwner(transactionMbo, "refwo");
			}    
		}
		
		if(owner == null)
			return;
		
        String prefix = getFieldPrefix(owner);
        String lnprefix = getFieldPrefix(transactionMbo);
        // Only a line with no agreement of its own is filled, so an agreement already on the line
        // is kept.
        if(transactionMbo.isNull(lnprefix+"agreement"))
        {
        	copyAgreement(prefix,owner, transactionMbo);
        	
        	// Re-pricing runs only when the owner's object has an agreement field, and it uses the
        	// owner's first price schedule row. Labor, material use, service receipt and tool
        	// lines each use their own calculator; other types are not re-priced.
        	if(owner.getThisMboSet().getMboSetInfo().getAttribute(prefix + "agreement")!=null)
        	{
                MboRemote psmbo = (owner.getMboSet("PLUSPPRICESCHED")).getMbo(0);
            
		        if(transactionMbo.isBasedOn("LABTRANS"))
		        {
		            PluspPriceCalculator.recalculateLaborPrice(transactionMbo, psmbo);
		        }
		        
		        else if(transactionMbo.isBasedOn("MATUSETRANS"))
		        {

		            PluspPriceCalculator.recalculateMaterialPrice(transactionMbo, psmbo);
		        }
		        
		        else if(transactionMbo.isBasedOn("SERVRECTRANS"))
		        {
		            PluspPriceCalculator.recalculateServicePrice(transactionMbo, psmbo);	    
		        }
		        
		        else if(transactionMbo.isBasedOn("TOOLTRANS"))
		        {
		            PluspPriceCalculator.recalculateToolPrice(transactionMbo, psmbo);	    
		        }
        	}
        }
	}

	/**
	 * @param prefix
	 * @param owner
	 * @param lnmatch
	 * @throws RemoteException
	 * @throws MXException 
	 */
	public static void copyAgreement(String prefix, MboRemote owner,
			MboRemote lnmatch) throws RemoteException, MXException {
		// Returns without change when either record is null.
		if(lnmatch ==null || owner==null)
			return;

		//take the prefix from the owner when none is given
        if(prefix==null)
        {
            prefix = getFieldPrefix(owner);
        }
        
        String lnprefix = getFieldPrefix(lnmatch);
        
        
        // Each group is copied only when the owner's object defines its anchor field: with
        // agreement, the agreement, revision, schedule and customer; with geocode, the geocode,
        // customer PO and currency.
        if(owner.getThisMboSet().getMboSetInfo().getAttribute(prefix+"agreement")!=null)
		{
			lnmatch.setValue(lnprefix+"agreement", owner.getString(prefix+"agreement"), 11L);
			lnmatch.setValue(lnprefix+"revnum", owner.getString(prefix+"revnum"), 11L);
			lnmatch.setValue(lnprefix+"pricesched", owner.getString(prefix+"pricesched"), 11L);
			lnmatch.setValue(lnprefix+"customer", owner.getString(prefix+"customer"), 11L);
        }
		
		if(owner.getThisMboSet().getMboSetInfo().getAttribute(prefix+"geocode")!=null)
		{
			lnmatch.setValue(lnprefix+"geocode", owner.getString(prefix+"geocode"), 11L);
	
			lnmatch.setValue(lnprefix+"custponum", owner.getString(prefix+"custponum"), 11L);
			
			// The where clause binds the owner's prefixed customer field, so the customer holding
			// that value supplies the currency code; if none is found, custcurcode is left
			// unchanged.
			MboRemote customer = owner.getMboSet("$SOURCE_CUSTOMER", "PLUSPCUSTOMER", "customer = :" + prefix + "customer").getMbo(0);
			if(customer != null)
				lnmatch.setValue(lnprefix + "custcurcode", customer.getString("currencycode"), 11L);
		}
	}
}
