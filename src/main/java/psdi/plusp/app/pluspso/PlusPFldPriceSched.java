/*
 * Validates the price schedule against the agreement relationship on orgid, agreement and revnum,
 * and lists only rows for the record's customer. After a change, it copies pricesched into
 * PLUSPPRICESCHED.sanum on the first related sales order.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldPriceSched extends MAXTableDomain
{
	public PlusPFldPriceSched(MboValue mbo)
	{
		super(mbo);
		setRelationship(PlusPSalesOrderSetRemote.PLUSPAGREEMENT, "orgid = :orgid and agreement=:agreement and revisionnum=:revnum");
		setLookupKeyMapInOrder(new String[] {"orgid", "agreement","revnum"}, new String[] {"orgid", "agreement", "revisionnum"});
		setListCriteria("customer=:customer");
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboRemote mbo = getMboValue().getMbo();

		// getMbo(0) needs the PLUSPSALESORDER relationship to return at least one record.
		mbo.getMboSet("PLUSPSALESORDER").getMbo(0).setValue("PLUSPPRICESCHED.sanum", mbo.getString("pricesched"));
	}
}
