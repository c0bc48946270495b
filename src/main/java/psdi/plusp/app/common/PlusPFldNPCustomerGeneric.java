/*
 * Copies the customer from the owning record into this field on initialization, so a child record
 * inherits its parent's customer. Without an owner, or an owner lacking both customer attributes,
 * nothing is set.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldNPCustomerGeneric extends MboValueAdapter{

	/**
	 * constructor
	 * @param mbv
	 */
	public PlusPFldNPCustomerGeneric(MboValue mbv) {
		super(mbv);
	}
	
	/**
	 * default init from parent if possible
	 * @throws MXException 
	 * @throws RemoteException 
	 */
	public void initValue() throws MXException, RemoteException {
		super.initValue();
		// populate value for relationship fields
		MboRemote mbo = getMboValue().getMbo().getOwner();
		if (mbo != null) {
			String fieldName = null;
			// PLUSPCUSTOMER is checked before CUSTOMER, so an owner having both supplies
			// PLUSPCUSTOMER.
			if (mbo.getThisMboSet().getMboSetInfo().getAttribute("PLUSPCUSTOMER") != null)
				fieldName = "PLUSPCUSTOMER";
			else if (mbo.getThisMboSet().getMboSetInfo().getAttribute("CUSTOMER") != null)
				fieldName = "CUSTOMER";
			if (fieldName != null) {
				getMboValue().setValue(mbo.getString(fieldName), 11L);
				try{
				// The record is validated right after the copy; a NullPointerException from that
				// validation is swallowed, while other exceptions still propagate.
				getMboValue().getMbo().validate();
				}catch(NullPointerException ne){
					// ignored
				}
			}
		}
	}

}
