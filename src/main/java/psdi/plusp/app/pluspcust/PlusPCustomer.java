/*
 * Customer record with a status life cycle. New customers start in the external value for internal
 * status INACTIVE, and each save stamps changeby and changedate; status changes go through a
 * PlusPCustStatusHandler, with history in the PLUSPCUSTSTATUS relationship. canDelete refuses a
 * customer with child customers and otherwise lists every kind of linked record in one message,
 * while delete also removes the customer's contacts, logs and status history. duplicate copies
 * without identity, insurance and billing fields; other methods add response plan or SLA links
 * from a selection, or test the status of associated customers, agreements and the parent.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspcust.virtual.PlusPCustStatusHandler;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;

public class PlusPCustomer extends StatefulMbo implements PlusPCustomerRemote

{
    /**
     * Value list used to translate customer statuses between internal values such as ACTIVE or
     * INACTIVE and the values users see.
     */
    public static final String CUSTOMER_STATUS_LIST = "PLUSPCUSTSTATUS";

    public PlusPCustomer(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }
    
    protected void save() throws MXException, RemoteException
    {
    	super.save();
    	// Records who last changed the customer and when, taking the date from the session rather
    	// than the local clock.
    	long mxLong = 11L;
    	String username = getUserName();
    	Date sysDate = MXSession.getSession().getDate();
    	setValue("changeby", username, mxLong);
    	setValue("changedate", sysDate, mxLong);
    }
   
    /**
     * duplicate is just copy(); the fields that skipCopyField returns true for are left out of the
     * new customer.
     */
    public MboRemote duplicate()throws MXException, RemoteException
    {
    	return this.copy();
    }

    /**
     * Returns true for 18 fields, compared case-insensitively: the customer key, name,
     * CustomerSince, insurance reference and end date, KnownToCustAs, ElectronicBill, LastBillDate
     * and each bill-to address field; every other field is copied.
     */
    protected boolean skipCopyField(MboValueInfo mboinfo) throws RemoteException, MXException
    {
    	String fieldname = mboinfo.getName();
    	if (fieldname.equalsIgnoreCase("Customer") || 
    		fieldname.equalsIgnoreCase("Name") || 
    		fieldname.equalsIgnoreCase("CustomerSince") || 
    		fieldname.equalsIgnoreCase("InsuranceRef") || 
    		fieldname.equalsIgnoreCase("InsuranceEndDate") || 
    		fieldname.equalsIgnoreCase("KnownToCustAs") || 
    		fieldname.equalsIgnoreCase("ElectronicBill") || 
    		fieldname.equalsIgnoreCase("LastBillDate") || 
    		fieldname.equalsIgnoreCase("BillToAddressLine1") || 
    		fieldname.equalsIgnoreCase("BillToAddressLine2") || 
    		fieldname.equalsIgnoreCase("BillToAddressLine3") || 
    		fieldname.equalsIgnoreCase("BillToCity") || 
    		fieldname.equalsIgnoreCase("BillToRegion") || 
    		fieldname.equalsIgnoreCase("BillToCounty") || 
    		fieldname.equalsIgnoreCase("BillToStateProv") || 
    		fieldname.equalsIgnoreCase("BillToPostalCode") || 
    		fieldname.equalsIgnoreCase("BillToStreetAdd") || 
    		fieldname.equalsIgnoreCase("BillToCountry"))
    	{ return true; }
    	return false;
    }
	
    public void init() throws MXException 
    {
    	super.init();
    	MboRemote mb;
    	try
    	{
    		this.getString("customer");
    		// A first row in PLUSPCUSTSON counts as having children, and such a customer gets a
    		// read-only parent field below.
    		MboSetRemote customerset = this.getMboSet("PLUSPCUSTSON");
        	mb = customerset.moveFirst();
    	}
    	catch (RemoteException e)
    	{
    		// Remote failures are printed and rethrown as the system remoteexception message,
    		// since init declares only MXException.
    		e.printStackTrace();
    		throw new MXApplicationException("system", "remoteexception");
    	}

    	boolean haschildren = mb != null; 
    	if (haschildren)
    	{
    		this.setFieldFlag("parent",	MboConstants.READONLY, true);
    	}
    }
    
    public void canDelete() throws MXException, RemoteException
    {
    	// no need to proceed if the Mbo is being added
    	boolean toBeAdded = this.toBeAdded();
    	// New, unsaved customers skip every check below and can always be deleted.
    	if (toBeAdded)
    	{
    		return; // do nothing
    	}
    	//Gather data
        MboSetRemote mbos = getMboSet("PLUSPCUSTSON");
        // Child customers block deletion on their own with a separate message, before any other
        // relationship is examined.
        if (!(mbos.isEmpty()))
        {
			throw new MXApplicationException("pluspservprov", "customerCannotDeleteCustParent");  
        }
        
        
        // Each non-empty relationship below adds one translated label, and all labels go into one
        // message so the user sees every blocker at once.
        ArrayList notEmptyRelationships = new ArrayList();
        mbos = getMboSet("PLUSPCUSTAGREEMENT");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","agreement"));
        }
        // The $-named sets are built from the given object and where clause, with :customer bound
        // to this record's customer value.
        mbos = getMboSet("$custWO","WORKORDER","pluspcustomer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","WO"));
        }
        mbos = getMboSet("$custSO","PLUSPSALESORDER","customer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","salesorder"));
        }
        mbos = getMboSet("$custAssoc","PLUSPCUSTASSOC","customer=:customer and ownertable = 'LOCATIONS'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","location"));
        }
        mbos = getMboSet("$custTicket","TICKET","pluspcustomer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","tickets"));
        }
        mbos = getMboSet("PLUSPCUSTSLA");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","sla"));
        }
        mbos = getMboSet("PERSON");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","person"));
        }
        mbos = getMboSet("$custClass","PLUSPCUSTASSOC","ownertable='CLASSSTRUCTURE' and customer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","classification"));
        }
        mbos = getMboSet("$custBulletin","PLUSPCUSTASSOC","ownertable='BULLETINBOARD' and customer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","bulletinboard"));
        }
        mbos = getMboSet("PLUSPCUSTRP");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","responseplan"));
        }
        mbos = getMboSet("$custSolution","PLUSPCUSTASSOC","customer=:customer and ownertable = 'SOLUTION'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","solution"));
        }
        mbos = getMboSet("$custServItem","PLUSPCUSTASSOC","customer=:customer and ownertable = 'SERVICEITEMS'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","serviceitem"));
        }
        mbos = getMboSet("$custItem","PLUSPCUSTASSOC","customer=:customer and ownertable = 'ITEM'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","item"));
        }
        // any reconciliation rule or task referencing the customer is reported once
        if (!(getMboSet("$custReconRule","RECONRULE","pluspcustomer=:customer").isEmpty())
        		|| !(getMboSet("$custReconCompRule","RECONCOMPRULE","pluspcustomer=:customer").isEmpty())
        		|| !(getMboSet("$custReconLinkRule","RECONLINKRULE","pluspcustomer=:customer").isEmpty())
        		|| !(getMboSet("$custReconTask","RECONTASK","pluspcustomer=:customer").isEmpty()))
        {
        	notEmptyRelationships.add(getMessage("pluspservprov","reconciliation"));
        }
        mbos = getMboSet("$custAuth","PLUSPCUSTAUTH","customer=:customer");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","securitygroups"));
        }
        mbos = getMboSet("$custCI","PLUSPCUSTASSOC","customer=:customer and ownertable = 'CI'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","ci"));
        }
        mbos = getMboSet("$custAsset","PLUSPCUSTASSOC","customer=:customer and ownertable = 'ASSET'");
        if (!(mbos.isEmpty()))
        {   
            notEmptyRelationships.add(getMessage("pluspservprov","asset"));
        }
        if (notEmptyRelationships.size() > 0)
        {
        	StringBuffer sb = new StringBuffer();
        	// Joins the labels as a readable list: commas between items and the translated
        	// pluspcust sep word before the last. With labels A, B, C, idx 0 appends ", ", idx 1
        	// (size minus 2) appends " sep ", idx 2 appends nothing, giving "A, B sep C"; a single
        	// label gets no separator.
        	int idx = 0;
        	for (Iterator it = notEmptyRelationships.iterator(); it.hasNext(); )
        	{
        		String item = (String)it.next();
        		sb.append(item);
        		if (idx == (notEmptyRelationships.size() - 2))
        		{
        			sb.append(" ");
        			sb.append(getMessage("pluspcust","sep"));
        			sb.append(" ");
        		}
        		else if (idx != (notEmptyRelationships.size() - 1))
        		{	
        			sb.append(", ");
        		}
        		idx++;
        	}
        	String[] params = {sb.toString()};
        	// When bidirectional text is enabled, the joined list is wrapped for the user's
        	// language before it becomes the message parameter.
        	if(BidiUtils.isBidiEnabled()) 
        		params[0] = BidiUtils.buildAndPush("","",params[0], this.getUserInfo().getLangCode());
        	throw new MXApplicationException("pluspcust","custISAssociatedWith", params);
        }
    }
    /**
     * Check if the customer has any associated customers with status = active. 
     */
    public boolean custHasAnyAssociatedCustInStatusACTIVE() throws MXException, RemoteException
    {
    	String custInternalStatus = "";
    	MboSetRemote associatedCustSet = this.getMboSet("PLUSPCUSTASSOCIATEDCUST");
    	
    	MboRemote localCust = null;
    	// Counts the PLUSPCUSTASSOCIATEDCUST rows once, then maps each status to its internal
    	// value, so any external value for ACTIVE matches; returns at the first hit, and false for
    	// an empty set.
    	for (int i = 0, numCust = associatedCustSet.count(); i<numCust; i++)
		{
			localCust = associatedCustSet.getMbo(i);
			custInternalStatus	= getTranslator().toInternalString(CUSTOMER_STATUS_LIST, localCust.getString("status"), localCust);
			if ("ACTIVE".equals(custInternalStatus) )
				return true;
		}
		return false;
    }
    /**
     * Check if the customer is associated with a customer agreement which status is <B>APPR</B>. 
     */
    public boolean customerIsAssociatedWithACustomerAgreementStatusAPPR() throws MXException, RemoteException
    {
    	String custInternalStatus = "";

    	MboSetRemote customerAgreementSet = this.getMboSet("PLUSPCUSTAGREEMENT");
    	MboRemote customerAgreement = null;
    	
		for (int i = 0, numAgreement = customerAgreementSet.count(); i<numAgreement; i++)
		{
			customerAgreement = customerAgreementSet.getMbo(i);
			// Agreement statuses are translated with the PLUSPAGREESTATUS list, not the customer
			// list; returns at the first APPR, and false when there are no agreements.
			custInternalStatus	= getTranslator().toInternalString("PLUSPAGREESTATUS", customerAgreement.getString("STATUS"), customerAgreement);
			if ("APPR".equals(custInternalStatus) )
				return true;
			
		}
		return false;
    }
    /**
     * Check if the customer has a Parent record and that Parent is in status <B>INACTIVE</B>. 
     */
    public boolean customerHasAParentThatIsInStatusINACTIVE() throws MXException, RemoteException
    {
    	String custParentInternalStatus = "";

    	MboSetRemote customerParentSet = this.getMboSet("PLUSPCUSTPARENT");
    	MboRemote customerParent = null;
		// Only the first PLUSPCUSTPARENT row is looked at; no parent gives false, as does a parent
		// whose status maps to anything but INACTIVE.
		customerParent = customerParentSet.getMbo(0);
		if (customerParent == null)
			return false;
		custParentInternalStatus = getTranslator().toInternalString(CUSTOMER_STATUS_LIST, customerParent.getString("status"), customerParent);
		if ("INACTIVE".equals(custParentInternalStatus))
			return true;
		else 
			return false;
    }
    /**
     * Set the most often used fields
     * STATUS => set the first time in the customer mainrecord	
     * CHANGEBY => set the first time user creates the customer mainrecord
     * CHANGEDATE => set the first time user creates the customer mainrecord
     */
	public void add() throws MXException, RemoteException
	{
		super.add();
	    long mxLong 	= 11L;
	   	String user 	= getUserName();
	    Date sysDate 	= MXSession.getSession().getDate();

		// New customers start in the default external value that the status list gives for
		// internal INACTIVE.
		String neWvalue 		= toExternalCustomerStatus("INACTIVE");
		this.setValue("status",				neWvalue, 	mxLong);
		this.setValue("changeby",			user, 		mxLong);
		this.setValue("changedate",			sysDate, 	mxLong);
	}
	public String toExternalCustomerStatus(String iStatus) throws MXException
	{
		// Maps an internal status such as INACTIVE to the default external value of the
		// PLUSPCUSTSTATUS list.
		return getTranslator().toExternalDefaultValue(CUSTOMER_STATUS_LIST, iStatus,null, null);
		
	}
    /**
     * Returns the parent customer, or null if there is none. 
     */
    public MboRemote customerParent() throws MXException, RemoteException
    {
    	MboSetRemote customerParentSet = this.getMboSet("PLUSPCUSTPARENT");
    	// Only the first row of PLUSPCUSTPARENT counts, as in
    	// customerHasAParentThatIsInStatusINACTIVE.
    	return customerParentSet.getMbo(0);	
    }

    /**
     * Each call builds a new PlusPCustStatusHandler bound to this customer.
     */
    protected StatusHandler getStatusHandler()
    {
        return new PlusPCustStatusHandler(this);
    }
    protected MboSetRemote getStatusHistory() throws MXException, RemoteException
    {
        // The relationship name here is the same string that getStatusListName returns as the
        // value list name.
        return getMboSet("PLUSPCUSTSTATUS");
    }
    public String getStatusListName()
    {
        return CUSTOMER_STATUS_LIST;
    }
	public void copyRPToCustRP(MboSetRemote mboSet) throws RemoteException, MXException {
		
		// Only the selected rows of mboSet are copied; each becomes a new PLUSPCUSTRP row whose
		// responseplan is that plan's sanum. Unlike copySLA, customer is not set here, so it
		// depends on the new row's own add logic.
		Vector records = mboSet.getSelection();
		MboSetRemote custRPSeet = this.getMboSet("PLUSPCUSTRP");
		for(int i = 0; i < records.size(); i++){
			MboRemote incommingRP = (MboRemote)records.elementAt(i);
			MboRemote newCustRp = custRPSeet.add();
			newCustRp.setValue("responseplan", incommingRP.getString("sanum"),11L);
		}
			
	}
	
	public void copySLA(MboSetRemote mboSet) throws MXException, RemoteException
	{

		// Returns early on an empty set or an empty selection, so the link set is never fetched
		// when there is nothing to copy.
		if (mboSet.isEmpty())
			return;

		Vector records = mboSet.getSelection();
		if (records.size() == 0)
			return;
		long mxLong = 11L;
		// Reuses the PLUSPCUSTSLA set when it is already instantiated, so the new links land in
		// the set the record already holds; otherwise it is fetched.
		MboSetRemote custSLASeet = this.getInstanciatedMboSet("PLUSPCUSTSLA");
		if (custSLASeet == null)
			custSLASeet = this.getMboSet("PLUSPCUSTSLA");

		for (int i = 0; i < records.size(); i++)
		{
			MboRemote localSLA = (MboRemote) records.elementAt(i);
			MboRemote newCustSLA = custSLASeet.add();
			// Both keys are set explicitly here: slanum from the selected SLA's sanum, customer
			// from this record.
			newCustSLA.setValue("slanum", localSLA.getString("sanum"), mxLong);
			newCustSLA.setValue("customer", getString("customer"), mxLong);
		}

	}
	
	public void delete(long accessModifier) throws MXException, RemoteException {
		// After the base delete, the customer's contacts, log entries and status history are
		// deleted through sets keyed on customer; canDelete does not check these three, so they
		// never block deletion.
		super.delete(accessModifier);
		MboSetRemote tempMboSet = null;
		tempMboSet = this.getMboSet("$CUSTCONTACT","PLUSPCUSTCONTACT","customer=:customer");
		tempMboSet.deleteAll();
		tempMboSet = this.getMboSet("$CUSTLOG","PLUSPCUSTOMERLOG","customer=:customer");
		tempMboSet.deleteAll();
		tempMboSet = this.getMboSet("$CUSTSTATUS","PLUSPCUSTSTATUS","customer=:customer");
		tempMboSet.deleteAll();
	}
}
