/*
 * Validates responseplan against PLUSPRESPPLAN rows by sanum, and copies sanum back into
 * responseplan when a lookup row is chosen.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldResponsePlan extends MAXTableDomain
{

	public PlusPFldResponsePlan(MboValue mboValue)
	{
		super(mboValue);
		setRelationship("PLUSPRESPPLAN", "sanum = :responseplan");
		String[] targetMap =
		{ "sanum" };
		setLookupKeyMapInOrder(new String[] { "responseplan" }, targetMap);
	}

	@Override
	public void init() throws MXException, RemoteException
	{
		super.init();

		// Set after super.init, so it applies on top of whatever the parent's initialization set.
		mboValue.setFlag(512L, true);
	}

}
