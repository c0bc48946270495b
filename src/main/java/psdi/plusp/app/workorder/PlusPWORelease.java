/*
 * Extends the release work order with pricing, billing, quote and address behavior, nearly all of
 * it handed to one PlusPWorkorderUtil built around this object. The lifecycle overrides (init,
 * add, save, delete, copy, applyAssetLoc) each call the superclass and the utility in a set order.
 * The utility is reached through that order and through getWOUtil. getMboSet also serves three fee
 * and charge relationships as virtual sets. These are created by reflection on first request and
 * then cached for this object. Every other relationship name goes to the normal lookup.
 */
package psdi.plusp.app.workorder;

import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.util.HashMap;

import psdi.app.workorder.WORelease;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.RelationInfo;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusPWORelease extends WORelease implements PlusPWORemote {

	/**
	 * Built with this object as its target, so the state it keeps, such as the bill batch warning
	 * flag, belongs to this one release.
	 */
	private PlusPWorkorderUtil woUtil = new PlusPWorkorderUtil(this);

    /**
     * These private keys hide the same-named constants of PlusPWORemote inside this class. The
     * calls below therefore pass the release-specific message keys rather than the work order
     * ones.
     */
    private static final String MSG_ASSOCIATE_WITH_CUSTOMER_AGREEMENT = "releaseAssociateWithCustomerAgreement";
    private static final String MSG_ASSOCIATE_WITH_BILL_BATCH = "releaseAssociateWithBillBatch";
    private static final String MSG_REMOVE_PS_WO_BILLING = "removePSReleaseExtractedForBilling";
    private static final String MSG_REMOVE_PS = "releaseRemovePS";

	// virtual relationship sets, created on first use and cached per instance
	private HashMap fauxMboSetLookup;

	public PlusPWORelease(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
    
    public void init() throws MXException {
        super.init();
        // The utility is initialized only after the superclass has set up this record's fields.
        woUtil.init();
    }
 

    protected void save() throws MXException, RemoteException {
        // The utility's checks run before the superclass writes the record. It receives the bill
        // batch key, not a customer agreement key.
        woUtil.save(MSG_ASSOCIATE_WITH_BILL_BATCH);
        super.save();
    }
    

    public void add() throws MXException, RemoteException {
        super.add();
        // The superclass fills in the new record's defaults first, so the utility sees them.
        woUtil.add();
    }
         
    public void recalculatePrices(MboRemote targetMbo) throws RemoteException,
            MXException {      
        woUtil.recalculatePrices(targetMbo); 	
	}
  
    
    /* 
     * Propagate only if the work order utility allows it.
     */
    public void propagateKeyValue(String attrName, String nullIs) 
            throws MXException, RemoteException {
        if (woUtil.canPropagateKey())
            super.propagateKeyValue(attrName, nullIs);
	}
    
    
    public void modifyLocation() throws RemoteException, MXException {
        woUtil.modifyLocation(); 
    }
    
    
    
    public void resetAddressUserInput() throws RemoteException {
        woUtil.resetAddressUserInput();
    }

    
    
    public void setBillBatchWarned(boolean isWarned) throws RemoteException {
        woUtil.setBillBatchWarned(isWarned); 
    }
   
    public boolean billBatchWarned() {
        return woUtil.isBillBatchWarned();
    }

    
    
    public boolean warnAssociatedWithBillBatch() throws RemoteException,
            MXException{
        return woUtil.warnAssociatedWithBillBatch(MSG_ASSOCIATE_WITH_BILL_BATCH);
    }

   
    public void copyPlanFeeChargeToGBTransSet(MboSetRemote targetMboset)
            throws RemoteException, MXException {
        woUtil.copyPlanFeeChargeToGBTransSet(targetMboset); 
	}

    
    
    public void delete(long arg0) throws MXException, RemoteException {
        super.delete(arg0);
        // The utility's delete runs after the superclass has marked this record deleted.
        woUtil.delete(arg0);
    }


    /**
     * Also restores the fee and charge lines.
     */
    public void undelete() throws MXException, RemoteException {
          super.undelete();
          // The lowercase name still resolves, because getMboSet below upper-cases it. The name is
          // not in the virtual set table, so the normal relationship is used.
          getMboSet("pluspwpgenbill").undeleteAll();
    }

    
    public void calculateTotals() throws MXException,
            RemoteException {

        // Uses the static form with this record as the target. True is passed as the second
        // argument.
        PlusPWorkorderUtil.calculateTotals(this, true);
    }
 

    public void initQuote() throws RemoteException, MXException {
        woUtil.initQuote();
    }
    
    public void copyQuoteFields() throws RemoteException,
            MXException {
        woUtil.copyQuoteFields();
    }
    
    
    public void undoQuoteChanges() throws RemoteException,
            MXException {
       woUtil.undoQuoteChanges();
    }

    
   
    public void setModifyPSFlags() throws RemoteException,
            MXException {
        woUtil.setModifyPSFlags();
    }
    
    
    
    public boolean removePS() throws RemoteException, MXException {
        return woUtil.removePS(MSG_REMOVE_PS_WO_BILLING, MSG_REMOVE_PS);
    }

  
    public void setStreetAddress() throws MXException, RemoteException {
        woUtil.setStreetAddress();
    }
    
    
    public PlusPWORemote getPlusPWOforWonum(String wonum) throws MXException,
            RemoteException {
        return (PlusPWORemote) super.getWOforWonum(wonum);
    }

    
    public MboRemote getPlusPWOforTask(String task) throws MXException,
            RemoteException {
        return super.getWOforTask(task);
    }
    
    
    /**
     * The result is the OR of both checks. The utility is asked only when the superclass does not
     * already skip the field.
     */
    protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException {
        boolean answer = super.skipCopyField(mboValueInfo);
        if (answer == false) {
            answer = woUtil.skipCopyField(mboValueInfo);
        }
        return answer;
    }
    
    
    public MboRemote copy(MboSetRemote mboset, long woid) throws MXException, 
            RemoteException {
        // The superclass makes the copy first. duplicateExtraMbos then acts on the new record, not
        // on this one.
        MboRemote mbo = super.copy(mboset, woid);
        woUtil.duplicateExtraMbos(mbo);
  
        return mbo;
    }
    
   
    public void applyAssetLoc(boolean b) throws MXException, RemoteException {
		super.applyAssetLoc(b);
        woUtil.applyAssetLoc(b);
	}
    

    // returns the cached virtual set for relationships registered in initFauxMboSetLookup
    public MboSetRemote getMboSet(String setName) throws MXException, RemoteException {
        // Fills the table on the first call of each instance. Later calls reuse it, and cached
        // sets stay attached to this record.
        initFauxMboSetLookup();
        // Upper-casing makes lookups case-insensitive, so "pluspShowPlanFeeCharge" finds the
        // PLUSPSHOWPLANFEECHARGE entry.
        setName = setName.toUpperCase();
        Object mbosetobject = fauxMboSetLookup.get(setName);
        // Names not in the table are passed to the normal lookup.
        if (mbosetobject == null) {
            return super.getMboSet(setName);
        }

        // A virtual set already built for this record is returned as is, so callers share one set
        // and its changes.
        if (mbosetobject instanceof MboSetRemote) {
            return (MboSetRemote) mbosetobject;
        }

        // otherwise, its a string, an mboset name which we will instantiate and related to ourselves...
        RelationInfo ri = getMboSetInfo().getRelationInfo(setName);
        // With no relation metadata, the table entry stays a class name string, and each later
        // call tries again.
        if (ri == null) {
            return super.getMboSet(setName);
        }
        String fauxMboSetName = (String) mbosetobject;
        MboSetRemote msr;
        try {
            Class c = Class.forName(fauxMboSetName);
            // The set class must have a public constructor that takes one MboRemote, and this
            // record is passed to it.
            Constructor cons = c.getConstructor(new Class[] { MboRemote.class });
            msr = (MboSetRemote) cons.newInstance(new Object[] { this });
        } catch (Exception e) {
            // Any failure in loading, finding the constructor or building the set is wrapped as
            // one system exception.
            throw new MXSystemException("system", "FauxFailure", e);
        }
        msr.setOwner(this);
        msr.setRelationName(setName);
        // The relationship's SQL expression is resolved against this record's values, which limits
        // the set to this release.
        msr.setRelationship((new SqlFormat(this, ri.getSqlExpr())).format());
        // Replaces the class name string with the instance, so the branch above returns it from
        // now on.
        fauxMboSetLookup.put(setName, msr); // we have now cached this
        return msr;
    }

    // initialize faux mboset lookup table -- this only loads it up one time
    private void initFauxMboSetLookup() {
        // Each value starts as a class name string, and getMboSet replaces it with the instance
        // when first asked. Only these three keys are served as virtual sets.
        if (fauxMboSetLookup == null) {
            fauxMboSetLookup = new HashMap();
            fauxMboSetLookup.put("PLUSPSHOWPLANFEECHARGE",
                    "psdi.plusp.app.workorder.virtual.PlusPShowPlanFeeChargeSet");
            fauxMboSetLookup.put("PLUSPSHOWALLPLANFEECHARGE",
                    "psdi.plusp.app.workorder.virtual.PlusPShowAllPlanFeeChargeSet");
            fauxMboSetLookup.put("PLUSPSHOWACTUALFEECHARGE", 
                    "psdi.plusp.app.workorder.virtual.PlusPShowActualFeeChargeSet");
        } 
    }
    
    public PlusPWorkorderUtil getWOUtil() {
        return woUtil;
    }
    
   
}
