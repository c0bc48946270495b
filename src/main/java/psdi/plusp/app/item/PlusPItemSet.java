/*
 * Item set that builds PlusPItem records and adds a PLUSPHASCUSTOMERS query field.
 * PlusPCustomerUtil turns that field into a customer filter keyed on item.itemid instead of a
 * plain attribute match.
 */
package psdi.plusp.app.item;

import java.rmi.RemoteException;

import psdi.app.item.ItemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPItemSet extends ItemSet implements PlusPItemSetRemote 
{
	public PlusPItemSet(MboServerInterface ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException 
	{
		return new PlusPItem(ms);
	}
	
	@Override
	public void setQbe(String name, String val) throws MXException,RemoteException 
	{
		// The name is matched case-insensitively. Any other name goes to the inherited QBE
		// handling.
		if ("PLUSPHASCUSTOMERS".equalsIgnoreCase(name)) 
		{
			PlusPCustomerUtil.setQbe(val, this, "item.itemid");
		} 
		else 
		{
			super.setQbe(name, val);
		}
	}

	@Override
	public void resetQbe() 
	{
		try 
		{
			// An empty value clears the customer filter before the inherited reset. Errors are
			// only printed, so the reset still runs.
			PlusPCustomerUtil.setQbe("", this, "item.itemid");
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		} 
		catch (MXException e) 
		{
			e.printStackTrace();
		}
		super.resetQbe();
	}
}
