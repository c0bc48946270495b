/*
 * Change record that follows the work order delegation pattern. A per-record PlusPWorkorderUtil
 * does the extra work, and change-specific message keys pass through save,
 * warnAssociatedWithBillBatch and removePS. Lifecycle overrides run the base class first and the
 * helper second, except save, which calls the helper first. getMboSet serves three faux
 * relationships from a per-record cache that is filled by reflection on first request.
 */
package psdi.plusp.app.workorder;

import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.util.HashMap;

import psdi.app.workorder.WOChange;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.RelationInfo;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusPWOChange extends WOChange implements PlusPWORemote
{
    /**
     * One helper per record, created once the base constructor returns and used by every
     * forwarding method.
     */
    private PlusPWorkorderUtil woUtil = new PlusPWorkorderUtil(this);
    
    /**
     * Change variants of the message keys that the work order passes as literals.
     */
    private static final String MSG_ASSOCIATE_WITH_BILL_BATCH = "changeAssociateWithBillBatch";
    private static final String MSG_REMOVE_PS_WO_BILLING = "removePSChangeExtractedForBilling";
    private static final String MSG_REMOVE_PS = "changeRemovePS";
    
    /**
     * Null until getMboSet first runs. It then maps upper-case relationship names to a class name
     * or a built set.
     */
    private HashMap fauxMboSetLookup;

    public PlusPWOChange(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    @Override
    public void init() throws MXException
    {
        super.init();
        // The helper is initialised only after the base init.
        woUtil.init();
    }
    
	@Override
    protected void save() throws MXException, RemoteException 
	{
		// The helper save precedes the base save. If the helper throws, the base save is skipped.
		woUtil.save(MSG_ASSOCIATE_WITH_BILL_BATCH);
		super.save();
	}

    @Override
    public void add() throws MXException, RemoteException
    {
        super.add();
        // The helper add works on the record the base add has set up.
        woUtil.add();
    }
    
    public void recalculatePrices(MboRemote fauxGBTransaction) throws RemoteException, MXException
    {
        woUtil.recalculatePrices(fauxGBTransaction);
    }
    
    @Override
    public void propagateKeyValue(String keyAttr, String keyValue) throws MXException, RemoteException
    {
        // A refusal from the helper skips the base propagation entirely.
        if (woUtil.canPropagateKey())
        {
            super.propagateKeyValue(keyAttr, keyValue);
        }
    }

    public void modifyLocation() throws RemoteException, MXException
    {
        woUtil.modifyLocation();
    }

    public void resetAddressUserInput() throws RemoteException
    {
        woUtil.resetAddressUserInput();
    }
    
    public void setBillBatchWarned(boolean warned) throws RemoteException
    {
    	woUtil.setBillBatchWarned(warned);
    }
    
    public boolean billBatchWarned()
    {
    	return woUtil.isBillBatchWarned();
    }
    
    public boolean warnAssociatedWithBillBatch() throws RemoteException, MXException
    {
    	return woUtil.warnAssociatedWithBillBatch(MSG_ASSOCIATE_WITH_BILL_BATCH);
    }

    public void copyPlanFeeChargeToGBTransSet(MboSetRemote planFeeChargeSet) throws RemoteException, MXException
    {
        woUtil.copyPlanFeeChargeToGBTransSet(planFeeChargeSet);
    }
    
    @Override
    public void delete(long access) throws MXException, RemoteException
    {
        super.delete(access);
        // The helper delete follows the base delete and gets the same access flags.
        woUtil.delete(access);
    }

    @Override
    public void undelete() throws MXException, RemoteException
    {
        super.undelete();
        woUtil.undelete();
    }

    public void calculateTotals() throws MXException, RemoteException
    {
        // The static helper form, called with this record and true.
        PlusPWorkorderUtil.calculateTotals(this, true);
    }

    public void initQuote() throws RemoteException, MXException
    {
        woUtil.initQuote();
    }

    public void copyQuoteFields() throws RemoteException, MXException
    {
        woUtil.copyQuoteFields();
    }

    public void undoQuoteChanges() throws RemoteException, MXException
    {
        woUtil.undoQuoteChanges();
    }

    public void setModifyPSFlags() throws RemoteException, MXException
    {
        woUtil.setModifyPSFlags();
    }

    public boolean removePS() throws RemoteException, MXException {
        // Passes the change variants of both keys and returns the helper's result as it is.
        return woUtil.removePS(MSG_REMOVE_PS_WO_BILLING, MSG_REMOVE_PS);
    }

    public void setStreetAddress() throws MXException, RemoteException
    {
        woUtil.setStreetAddress();
    }

    public PlusPWORemote getPlusPWOforWonum(String inputWorkOder) throws MXException, RemoteException
    {
        // A base result of another record type fails the cast. A null passes through.
        return (PlusPWORemote) super.getWOforWonum(inputWorkOder);
    }

    public MboRemote getPlusPWOforTask(String taskId) throws MXException, RemoteException
    {
        return super.getWOforTask(taskId);
    }

    @Override
    protected boolean skipCopyField(MboValueInfo copyFrom) throws RemoteException, MXException
    {
        // The base class decides first. The helper can add skipped fields but cannot un-skip one.
        boolean retVal = super.skipCopyField(copyFrom);
        if (!retVal)
        {
            retVal = woUtil.skipCopyField(copyFrom);
        }
        return retVal;
    }

    //** the extra related records are duplicated onto the new copy too
    @Override
    public MboRemote copy(MboSetRemote targetSet, long access) throws MXException, RemoteException
    {
        // The base copy creates the child that the extra records are then duplicated onto.
        MboRemote child = super.copy(targetSet, access);
        woUtil.duplicateExtraMbos(child);
        return child;
    }
    
    @Override
	public void applyAssetLoc(boolean isLocChange) throws MXException, RemoteException {
		super.applyAssetLoc(isLocChange);
		woUtil.applyAssetLoc(isLocChange);
	}

	// Faux relationships are built once from their class name and then cached
	@Override
	public MboSetRemote getMboSet(String name) throws MXException, RemoteException {
		
		// Ensures the map exists before it is read.
		initFauxMboSetLookup();
		
		// Upper-casing makes the lookup case-insensitive and normalises the name for the base
		// fallback.
		String relationName = name.toUpperCase();
		Object entry = fauxMboSetLookup.get(relationName);
		
		if (entry == null)
			return super.getMboSet(relationName);
		
		// A set built earlier for this record is returned unchanged.
		if (entry instanceof MboSetRemote) 
			return (MboSetRemote) entry;
		
		MboSetRemote msr = null;
		
        MboSetInfo mbosetinfo = getMboSetInfo();
        RelationInfo relationinfo = mbosetinfo.getRelationInfo(relationName);
        
        // With no relation metadata the entry is left as a class name and is retried on the next
        // call.
        if (relationinfo == null) 
        	return super.getMboSet(relationName);
        
        String className = (String) entry;
        
        try {
            // The set class must have a public constructor taking one MboRemote. This record is
            // passed to it.
            Constructor constructor = Class.forName(className).getConstructor(new Class[] { MboRemote.class });
            msr = (MboSetRemote) constructor.newInstance(new Object[] { this });
        }        
        catch (Exception e) {
            // Reflection failures surface as a system error with key FauxFailure.
            throw new MXSystemException("system", "FauxFailure", e);
        }

        msr.setOwner(this);
        msr.setRelationName(relationName);
        
        // The clause is formatted with this record's values at build time only, and the cache
        // keeps it.
        String relationship = new SqlFormat(this, relationinfo.getSqlExpr()).format();
        msr.setRelationship(relationship);

        // Storing the built set means later calls return it without rebuilding.
        fauxMboSetLookup.put(relationName, msr);
        return msr;
	}

	private void initFauxMboSetLookup() {
		if (fauxMboSetLookup == null) {
			fauxMboSetLookup = new HashMap();
			fauxMboSetLookup.put("PLUSPSHOWPLANFEECHARGE", "psdi.plusp.app.workorder.virtual.PlusPShowPlanFeeChargeSet");
			fauxMboSetLookup.put("PLUSPSHOWALLPLANFEECHARGE", "psdi.plusp.app.workorder.virtual.PlusPShowAllPlanFeeChargeSet");
			fauxMboSetLookup.put("PLUSPSHOWACTUALFEECHARGE", "psdi.plusp.app.workorder.virtual.PlusPShowActualFeeChargeSet");
		}
	}

    public PlusPWorkorderUtil getWOUtil()
    {
        return woUtil;
    }

}
