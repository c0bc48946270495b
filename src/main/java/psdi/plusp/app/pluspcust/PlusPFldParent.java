/*
 * Parent customer field checked against PLUSPCUSTOMER, with the lookup writing the chosen customer
 * into parent. When the current record has no customer yet, the list criteria skip the
 * self-exclusion.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldParent extends MAXTableDomain
{
	public PlusPFldParent(MboValue mbv) throws MXException
	{
		super(mbv);
		setRelationship("PLUSPCUSTOMER", "customer=:parent");
		// only active top-level customers other than the current one can be parents
		setListCriteria("status not in (select value from synonymdomain where maxvalue='INACTIVE' and domainid='PLUSPCUSTSTATUS') and parent is null and ((customer is not null and customer <> :customer) or (:customer is null))");
		setLookupKeyMapInOrder(new String[] { "parent" }, new String[] { "customer" });
	}
}
