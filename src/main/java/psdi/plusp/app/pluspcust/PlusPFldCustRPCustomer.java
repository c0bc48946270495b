/*
 * Customer lookup for response plan links that, under condition 1, hides customers already in
 * pluspcustrp for the record's responseplan.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboValue;

public class PlusPFldCustRPCustomer extends PlusPFldCustSACustomer
{
	public PlusPFldCustRPCustomer(MboValue mbv)
	{
		super(mbv);
		addConditionalListWhere("responseplan", "1", "customer not in (select customer from pluspcustrp where responseplan = :responseplan)");
	}
}
