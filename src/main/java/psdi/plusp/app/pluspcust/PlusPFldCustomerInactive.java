/*
 * Customer domain whose lookup hides customers whose status is a synonym of INACTIVE in
 * PLUSPCUSTSTATUS.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboValue;

public class PlusPFldCustomerInactive extends PlusPFldCustomer
{
	public PlusPFldCustomerInactive(MboValue mbv)
	{
		super(mbv);
		setListCriteria("status not in (select value from synonymdomain where maxvalue='INACTIVE' and domainid='PLUSPCUSTSTATUS')");
	}
}
