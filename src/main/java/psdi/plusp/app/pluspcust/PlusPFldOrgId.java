/*
 * Organization field checked against ORGANIZATION by orgid, with the lookup returning orgid into
 * the same attribute.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldOrgId extends MAXTableDomain
{
	public PlusPFldOrgId(MboValue mbv) throws MXException
	{
		super(mbv);

		setRelationship("ORGANIZATION", "orgid = :orgid");
		setLookupKeyMapInOrder(new String[] { "orgid" }, new String[] { "orgid" });
	}
}
