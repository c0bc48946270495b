/*
 * Fills the customer-or-vendor name field when an existing person is loaded, reading the name of
 * the customer or company whose code is in pluspcustvendor.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldPersonCustVndName extends MboValueAdapter {

	public PlusPFldPersonCustVndName(MboValue value) {
		super(value);
	}
	
	/**
	 * Initializes the customer name or company name from the Customer or Company table
	 */
	@Override
	public void initValue() throws MXException, RemoteException {
		super.initValue();
		Mbo refBean = getMboValue().getMbo();	
		// New records are skipped; only records already saved load the name here.
		if(refBean.toBeAdded()) return;
		MboSetRemote nameMset = null;
		String custVendNameRequired = refBean.getString("pluspcustvndtype");
		// A blank type, or a type other than CUSTOMER or VENDOR in any letter case, leaves the
		// name as initialized.
		if(custVendNameRequired != null && custVendNameRequired.trim().length() >0)
		{
			if(custVendNameRequired.equalsIgnoreCase("CUSTOMER"))
			{
				// The named relationship set is narrowed by a QBE on the code and reset to requery
				// it; when no row matches, the name keeps its initial value.
				nameMset = refBean.getMboSet("$custName", "PLUSPCUSTOMER", "customer = :pluspcustvendor");
	    		nameMset.setQbe("customer", refBean.getString("pluspcustvendor"));
	    		nameMset.reset();
	    		if(nameMset.count() > 0) refBean.setValue("pluspcustvndname", nameMset.getMbo(0).getString("name"), MboConstants.NOACCESSCHECK);
			}
			else if(custVendNameRequired.equalsIgnoreCase("VENDOR"))
			{
				nameMset = refBean.getMboSet("$vendName", "COMPANIES", "company = :pluspcustvendor");
	    		nameMset.setQbe("company", refBean.getString("pluspcustvendor"));
	    		nameMset.reset();
	    		if(nameMset.count() > 0) refBean.setValue("pluspcustvndname", nameMset.getMbo(0).getString("name"), MboConstants.NOACCESSCHECK);	
			}
		}
	}
}
