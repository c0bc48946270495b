/*
 * Validates and looks up the pluspcustvendor field against either customers or companies,
 * switching one domain between the two. The isLookUpCustomer flag records which relationship and
 * key map are set, and the constructor starts on customers. smartFind and validate try the
 * customer side first and retry on companies when it finds nothing or fails. action fills the
 * type, name, customer and organization fields from whichever side matched, then resets the lookup
 * to customers.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCustVendor extends MAXTableDomain {

	public PlusPFldCustVendor(MboValue mbv) {
		super(mbv);
		setDefaultCustomer();
	}

	/**
	 * True while the domain looks up customers and false after a switch to companies; every switch
	 * goes through changeLookUp so the flag and the relationship agree.
	 */
	boolean isLookUpCustomer = true;

	/**
	 * Switches the lookup between customer and company
	 * and reverses the value of isLookUpCustomer
	 */
	private void changeLookUp() {
  		if(isLookUpCustomer) setDefaultVendor();
  		else setDefaultCustomer();
  		isLookUpCustomer = !isLookUpCustomer;
  	}
  	
	/**
	 * Sets the lookup to the customer side, which is the default
	 */
  	private void setDefaultCustomer()  
	{
        setRelationship("PLUSPCUSTOMER", "customer=:pluspcustvendor");
        setLookupKeyMapInOrder(
        new String[] {
        		"pluspcustvendor"
        }, new String[] {        		
        		"customer"  //PLUSPCUSTOMER
        });
    }
  	
	/**
	 * Sets the lookup to the vendor side
	 */
	private void setDefaultVendor()  
	{
		String relationship = "COMPANIES";
		// Companies are matched on both the organization in pluspcompanyorgid and the company
		// code, while customers are matched on the code alone.
		String whereClause = "orgid=:pluspcompanyorgid and company=:pluspcustvendor";
	    String toKeys[] = {"pluspcompanyorgid", "pluspcustvendor"}; 
	    String bindTheseAttributes[] = {"orgid", "company"}; 	
        setRelationship(relationship, whereClause);
	    setListCriteria(null);
        setLookupKeyMapInOrder(toKeys, bindTheseAttributes);
		
	}
	
	/**
	 * Sets the type, name, customer and organization values based on customer or vendor
	 */
	public void action() throws MXException, RemoteException {
		try {
			super.action();
			MboRemote refBean = getMboValue().getMbo();
			long datatoset = MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION;
			
			// An emptied field resets the person to the internal type and clears the name,
			// customer and organization.
			if(getMboValue().isNull()) 
			{
				refBean.setValue("pluspcustvndtype", getTranslator().toExternalDefaultValue("PLUSPCUSTVENDTYPE", "INTERNAL",  refBean), datatoset);
				getMboValue().getMbo().setValue("pluspcustvndname", "", MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
				refBean.setValueNull("pluspcustomer");
				refBean.setValueNull("pluspcompanyorgid");
				return;
			}
			if(isLookUpCustomer)
			{
				refBean.setValue("pluspcustvndtype", getTranslator().toExternalDefaultValue("PLUSPCUSTVENDTYPE", "CUSTOMER",  refBean), datatoset);
				// getMboSet follows whichever relationship is set at the time, so row 0 is the
				// matched customer on the customer side and the matched company on the vendor
				// side.
				refBean.setValue("pluspcustvndname", getMboSet().getMbo(0).getString("name"), datatoset);
				refBean.setValue("pluspcustomer", getMboSet().getMbo(0).getString("customer"), datatoset);
				refBean.setValueNull("pluspcompanyorgid");
			}
			else
			{
				refBean.setValue("pluspcustvndtype", getTranslator().toExternalDefaultValue("PLUSPCUSTVENDTYPE", "VENDOR",  refBean), datatoset);
				refBean.setValue("pluspcustvndname", getMboSet().getMbo(0).getString("name"), datatoset);
				refBean.setValue("pluspcompanyorgid", getMboSet().getMbo(0).getString("orgid"), datatoset);
				refBean.setValueNull("pluspcustomer");
			}
				
		}
		finally {
			// Runs even when a set fails, so the next lookup starts on customers again.
			if(!this.isLookUpCustomer) changeLookUp();
		}
	}
	
	
	@Override
	public MboSetRemote smartFind(String candidate, boolean retrieveData) throws MXException, RemoteException {
		// Example: a code that matches no customer but one company returns the company set and
		// leaves the lookup on companies until action resets it; if neither side matches, the
		// lookup goes back to customers and the first, empty result is returned.
		MboSetRemote mboFound = super.smartFind(candidate, retrieveData);
		if(mboFound == null || mboFound.isEmpty()) {
			changeLookUp();
			MboSetRemote mboFound1 = super.smartFind(candidate, retrieveData);
			if(mboFound1 != null && !mboFound1.isEmpty()) {
				return mboFound1;
			}
		}
		if(!isLookUpCustomer) changeLookUp();
		return mboFound;
	}

	@Override
	public void validate() throws MXException, RemoteException {
		try {
			// A failed customer check is retried against companies; if that also fails, the
			// exception propagates with the lookup still switched.
			super.validate();
		}
		catch(MXApplicationException e) {
			changeLookUp();
			super.validate();
		}
	}
}
