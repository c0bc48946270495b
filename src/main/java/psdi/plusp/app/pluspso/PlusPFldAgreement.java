/*
 * Validates the agreement against agreement rows that match the record's orgid, agreement and
 * revnum together.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldAgreement extends MAXTableDomain
{
	public PlusPFldAgreement(MboValue mboValue)
	{
		super(mboValue);

		setRelationship(PlusPSalesOrderSetRemote.PLUSPAGREEMENT, "orgid=:orgid and agreement=:agreement and revisionnum=:revnum");
		// Lookup keys map by position, so the picked row's revisionnum is copied into revnum.
		setLookupKeyMapInOrder(new String[]{"orgid", "agreement","revnum"}, new String[]{"orgid", "agreement", "revisionnum"});
	}
}
