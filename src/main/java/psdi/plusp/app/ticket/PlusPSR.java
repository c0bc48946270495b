/*
 * Extends the base service request record, adding customer pricing, location and billing behaviour
 * through one helper object built around this record. Each lifecycle step (init, add, delete,
 * undelete) runs the base step first and then the matching helper step. Most other operations are
 * passed straight to the helper, along with message keys for the two billing warnings. Duplication
 * and field copying are widened by the helper after the base logic. Fetching the CLASSSPEC set
 * narrows it to GLOBAL classifications when this record came from a solution and is owned by one.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.SR;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.assetcatalog.PlusPAssetCatalogServiceRemote;
import psdi.server.MXServer;
import psdi.util.CombineWhereClauses;
import psdi.util.MXException;

public class PlusPSR extends SR implements PlusPTicketRemote
{
	/**
	 * Built once with this record, so every delegated call below shares the same helper instance
	 * and its state.
	 */
	private PlusPTicketUtil ticketUtil = new PlusPTicketUtil(this);
	
	/**
	 * Message key the helper uses when warning that this request is tied to a bill batch.
	 */
	static final String MSG_ASSOCIATE_WITH_BILL_BATCH = "srAssociateWithBillBatch";
	/**
	 * Message key the helper uses when removePS refuses because the request is already billed.
	 */
	static final String MSG_ALREADY_BILLED = "srAlreadyBilled";
	
    public PlusPSR(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    public void init() throws MXException
    {
    	super.init();
    	ticketUtil.init();
    }

    public void add() throws MXException, RemoteException
    {
    	super.add();
    	ticketUtil.add();
    }

    public void delete(long accessModifier) throws MXException, RemoteException
    {
    	super.delete(accessModifier);
    	ticketUtil.delete(accessModifier);
    }

    public void undelete() throws MXException, RemoteException
    {
    	super.undelete();
    	ticketUtil.undelete();
    }

    public boolean warnAssociatedWithBillBatch() throws RemoteException, MXException {
    	return ticketUtil.warnAssociatedWithBillBatch(MSG_ASSOCIATE_WITH_BILL_BATCH);    	
    }
    
    public void modifyLocation() throws RemoteException, MXException {
    	ticketUtil.modifyLocation();
    }
    
    public void resetAddressUserInput() throws RemoteException {
    	ticketUtil.resetAddressUserInput();
    }
    
    public void setStreetAddress() throws MXException, RemoteException {
    	ticketUtil.setStreetAddress();
    }
    
    public boolean isClosed() throws RemoteException, MXException {
    	return ticketUtil.isClosed();
    }
    
    public void calculateTotals() throws MXException, RemoteException {
    	// Uses the helper's static form on this record rather than the helper instance.
    	PlusPTicketUtil.calculateTotals(this, true, true);
    }
    
    public boolean removePS() throws RemoteException, MXException {    	
    	return ticketUtil.removePS(MSG_ALREADY_BILLED);    	
    }
    
    public void recalculatePrices(MboRemote polRem) throws RemoteException, MXException {
    	ticketUtil.recalculatePrices(polRem);
    }
    
    public void propagateKeyValue(String sCKey, String sKeyVal) throws MXException, RemoteException
    {
    	// When the helper disallows it, the key value is not propagated at all, not even by the
    	// base class.
    	if (ticketUtil.allowPropagateKeyValue())
    	{
    		super.propagateKeyValue(sCKey, sKeyVal);
    	}
    }
    
    public MboRemote duplicate() throws MXException, RemoteException
    {    	 
    	MboRemote duplicateSR = super.duplicate();
    	
    	// Runs on the new copy only after the base duplicate exists, so the helper can attach
    	// extra related records to it.
    	ticketUtil.duplicateExtraMbos(duplicateSR);
    	
    	return duplicateSR;
    }
    
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
    {
    	boolean result = super.skipCopyField(mvi);
    	
    	// The helper is consulted only for fields the base would copy, so a field is skipped if
    	// either side says so.
    	if (!result)
    	{
    		result = ticketUtil.skipCopyField(mvi);
    	}
    	
    	return result;
    }
    
    public MboSetRemote getMboSet(String name) throws MXException, RemoteException
    {
    	MboSetRemote classificationMboSet = super.getMboSet(name);

    	// Filtering applies only when all four hold: an owner exists, the name is exactly
    	// "CLASSSPEC" (case-sensitive), the record's origrecordclass is SOLUTION, and the owner is
    	// based on SOLUTION.
    	if (this.getOwner() != null && "CLASSSPEC".equals(name) && "SOLUTION".equals(this.getString("origrecordclass")) && getOwner().isBasedOn("SOLUTION"))
    	{
    		// apply global/customer specific filter
    		PlusPAssetCatalogServiceRemote assetCatalogService = (PlusPAssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG");

    		MboSetEnumeration classificationEnum = new MboSetEnumeration(classificationMboSet);
    		StringBuilder addWhereClause = new StringBuilder("classspecid in (");
    		boolean hasPreviousValue = false;

    		// Keeps only classifications whose customer match translates to the internal value
    		// GLOBAL; for example, GLOBAL records with ids 10 and 12 and a non-GLOBAL 11 give
    		// "classspecid in (10,12)".
    		while (classificationEnum.hasMoreElements())
    		{
    			MboRemote classification = classificationEnum.nextMbo();
    			String custAttrValue = assetCatalogService.evaluateCustomerMatch(classification, null);
    			String custAttrInternalValue = getTranslator().toInternalString("PLUSPCUSTATTR", custAttrValue);
    			if ("GLOBAL".equals(custAttrInternalValue))
    			{
    				// Puts a comma before every id except the first.
    				if (hasPreviousValue)
    				{
    					addWhereClause.append(",");
    				}
    				addWhereClause.append(new SqlFormat(classification, ":classspecid").format());
    				hasPreviousValue = true;
    			}
    		}
    		addWhereClause.append(")");

    		// With no GLOBAL ids the list would be "()", so the else branch adds 1=0 instead,
    		// leaving the set empty rather than unfiltered.
    		if (hasPreviousValue)
    		{
	    		// Keeps the set's existing where clause and adds the id filter to it; reset makes
	    		// the set re-query with the combined clause.
	    		CombineWhereClauses cimb = new CombineWhereClauses(classificationMboSet.getWhere());
	    		cimb.addWhere(addWhereClause.toString());
	    		
	    		classificationMboSet.setWhere(cimb.getWhereClause());
	    		classificationMboSet.reset();
    		}
    		else
    		{
	    		CombineWhereClauses cimb = new CombineWhereClauses(classificationMboSet.getWhere());
	    		cimb.addWhere("1=0");
	    		
	    		classificationMboSet.setWhere(cimb.getWhereClause());
	    		classificationMboSet.reset();
    		}
    	}
    	
    	return classificationMboSet;
    }
}
