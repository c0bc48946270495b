/*
 * Service item set that builds PlusPServiceItem records and handles a PLUSPHASCUSTOMERS
 * query-by-example attribute. That attribute is not given to the standard QBE. Instead it is
 * passed, with this set and the column serviceitems.itemid, to the common
 * PlusPCustomerUtil.setQbe. Resetting QBE clears that customer filter with an empty value before
 * the inherited reset runs.
 */
package psdi.plusp.app.serviceitem;

import java.rmi.RemoteException;

import psdi.app.serviceitem.ServiceItemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPServiceItemSet 
	extends ServiceItemSet
	implements PlusPServiceItemSetRemote
{

	public PlusPServiceItemSet(MboServerInterface ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	/**
	 * Every record this set creates is a PlusPServiceItem, so its copy-skip rules apply to all
	 * members.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException 
	{
		return new PlusPServiceItem(ms);
	}

	public void setQbe(String attribute, String value)
			throws MXException, RemoteException {
		// Matching ignores case, so "pluspHasCustomers" takes this branch too. Every other
		// attribute goes to the inherited handling.
		if ("PLUSPHASCUSTOMERS".equalsIgnoreCase(attribute)) {
			PlusPCustomerUtil.setQbe(value, this, "serviceitems.itemid");
		}
		else {
			super.setQbe(attribute, value);
		}
	}
	
	/**
	 * Both checked exceptions are printed and not rethrown, so super.resetQbe() still runs even if
	 * clearing the customer filter fails.
	 */
	public void resetQbe() {
		try {
			PlusPCustomerUtil.setQbe("", this, "serviceitems.itemid");
		}
		catch (RemoteException re) {
			re.printStackTrace();
		}
		catch (MXException me) {
			me.printStackTrace();
		}
		super.resetQbe();
	}
}
