/*
 * SLA number field checked against SLA by sanum. Validation also rejects an slanum already present
 * on another row of the same set.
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

public class PlusPFldSLANum extends MAXTableDomain
{
	public PlusPFldSLANum(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
		setRelationship("SLA", "sanum=:slanum");
		setLookupKeyMapInOrder(new String[] { "slanum" }, new String[] { "sanum" });
	}

	@Override
	public void validate() throws MXException, RemoteException
	{
		super.validate();

		// A null value skips the duplicate check.
		if (getMboValue().isNull())
		{
			return;
		}

		MboRemote thisSLANum = getMboValue().getMbo();
		MboSetEnumeration otherSLANums = new MboSetEnumeration(thisSLANum.getThisMboSet());
		MboRemote slaNum = null;

		while ((slaNum = otherSLANums.nextMbo()) != null)
		{
			if (slaNum != thisSLANum)
			{
				// Compares each other row's slanum with this row's own slanum attribute, ignoring
				// case; rows are skipped by reference. Example: another row with sla1 and this row
				// with SLA1 throw slaAlreadyAssociated.
				boolean slaAlreadyAssoc = slaNum.getString("slanum").equalsIgnoreCase(thisSLANum.getString("slanum"));
				if (slaAlreadyAssoc)
				{
					Object[] parameters = new Object[2];
					parameters[0] = slaNum.getString("slanum");
					parameters[1] = slaNum.getString("customer");
					// When bidirectional text is enabled, both parameters are wrapped for the
					// user's language.
					if (BidiUtils.isBidiEnabled())
					{
						parameters[0] = BidiUtils.buildAndPush(slaNum.getName(), "slanum", (String) parameters[0], thisSLANum.getUserInfo().getLangCode());
						parameters[1] = BidiUtils.buildAndPush(slaNum.getName(), "customer", (String) parameters[1], thisSLANum.getUserInfo().getLangCode());
					}
					throw new MXApplicationException("pluspcustomer", "slaAlreadyAssociated", parameters);
				}
			}
		}
	}
}
