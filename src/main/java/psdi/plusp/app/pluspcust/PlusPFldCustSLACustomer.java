/*
 * Customer lookup for SLA links that, under condition 1, hides customers already in pluspcustsla
 * for the record's slanum.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCustSLACustomer extends PlusPFldCustSACustomer
{
	public PlusPFldCustSLACustomer(MboValue mbv) throws RemoteException, MXException
	{
		super(mbv);
		addConditionalListWhere("slanum", "1", "customer not in (select customer from pluspcustsla where slanum = :slanum)");
	}
}
