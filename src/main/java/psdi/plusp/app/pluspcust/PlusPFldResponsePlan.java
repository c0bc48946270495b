/*
 * Response plan field checked against PLUSPRESPPLAN by sanum. Validation also rejects a plan that
 * another row of the same set already uses.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboValue;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldResponsePlan extends MAXTableDomain
{
	public PlusPFldResponsePlan(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
		setRelationship("PLUSPRESPPLAN", "sanum=:responseplan");
		setLookupKeyMapInOrder(new String[] { "responseplan" }, new String[] { "sanum" });
	}

	@Override
	public void validate() throws MXException, RemoteException
	{
		super.validate();

		if (getMboValue().isNull())
		{
			return;
		}

		// First row of the domain's related set; its sanum is the value each other row is compared
		// with.
		MboRemote respPlan = getMboSet().getMbo(0);
		MboRemote myself = getMboValue().getMbo();
		MboSetEnumeration otherLogs = new MboSetEnumeration(getMboValue().getMbo().getThisMboSet());
		MboRemote thisResponsePlan = null;

		while ((thisResponsePlan = otherLogs.nextMbo()) != null)
		{
			// Rows are compared by reference, so the row being validated is skipped.
			if (myself != thisResponsePlan)
			{
				// The match ignores case, so a row holding RP1 conflicts with a new value rp1. The
				// message names the plan and that row's customer.
				boolean customerAlreadyAssoc = respPlan.getString("sanum").equalsIgnoreCase(thisResponsePlan.getString("responseplan"));
				if (customerAlreadyAssoc)
				{
					Object[] parameters = new Object[2];
					parameters[0] = respPlan.getString("sanum");
					parameters[1] = thisResponsePlan.getString("customer");
					// When bidirectional text is enabled, both parameters are wrapped for the
					// user's language.
					if (BidiUtils.isBidiEnabled())
					{
						parameters[0] = BidiUtils.buildAndPush(respPlan.getName(), "sanum", (String) parameters[0], myself.getUserInfo().getLangCode());
						parameters[1] = BidiUtils.buildAndPush(thisResponsePlan.getName(), "customer", (String) parameters[1], myself.getUserInfo().getLangCode());
					}
					throw new MXApplicationException("pluspcustomer", "respPlanAlreadyAssociated", parameters);
				}
			}
		}
	}
}
