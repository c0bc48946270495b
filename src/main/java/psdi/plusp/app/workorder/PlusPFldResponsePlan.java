/*
 * Response plan field validated against PLUSPRESPPLAN rows whose sanum equals the value; the
 * lookup returns sanum into pluspresponseplan.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldResponsePlan extends MAXTableDomain
{
	public PlusPFldResponsePlan(MboValue mbv)
	{
		super(mbv);
		setRelationship("PLUSPRESPPLAN","sanum = :pluspresponseplan");
		String values[] = {"sanum"};
		setLookupKeyMapInOrder(new String[] {"pluspresponseplan"}, values);
	}

	public void init()
		throws MXException, RemoteException
	{
		super.init();
		// Flag 512 is set on the value after base init, so it holds from the start.
		mboValue.setFlag(512L, true);
	}
	
}
