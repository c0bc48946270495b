/*
 * Price schedule field validated against agreement records matching org, agreement and revision.
 * Its lookup list is limited to the record's customer. After a change, the chosen value is copied
 * onto the price schedule of the related sales order.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldPriceSched extends MAXTableDomain
{
	public PlusPFldPriceSched(MboValue mbv)
	{
		super(mbv);
		setRelationship("PLUSPAGREEMENT", "orgid = :orgid and pluspagreement=:agreement and plusprevnum=:revisionnum");
		// Keys pair in order: orgid to orgid, pluspagreement to agreement, plusprevnum to
		// revisionnum.
		setLookupKeyMapInOrder(new String[]{"orgid", "pluspagreement", "plusprevnum"}, new String[]{"orgid","agreement","revisionnum"});
		setListCriteria("customer=:pluspcustomer");
	}

	public void action() throws MXException, RemoteException
	{
		super.action();
		MboRemote wo = getMboValue().getMbo();
		// Despite its name, this holds the first PLUSPSALESORDER record; when there is none, the
		// copy is skipped.
		MboRemote workOrder = getMboSet("PLUSPSALESORDER").getMbo(0);		
		if (workOrder != null)
			workOrder.setValue("PLUSPPRICESCHED.sanum",wo.getString("pricesched"));
	}
}
