/*
 * Person field whose lookup lists people whose status is not a synonym of INACTIVE. Clearing it,
 * or choosing a person who is not found, empties phone and email on the record. Validation rejects
 * a person whose status is INACTIVE.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldPersonId extends MAXTableDomain
{
	public PlusPFldPersonId(MboValue mbv)
	{
		super(mbv);

		setRelationship("PERSON", "personid=:personid");

		setListCriteria("status not in (select value from synonymdomain where domainid='PERSONSTATUS' AND maxvalue='INACTIVE')");

		setLookupKeyMapInOrder(new String[] { "personid" }, new String[] { "personid" });
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();

		MboRemote pluspcontact = getMboValue().getMbo();
		MboSetRemote psersonset = getMboSet();

		// Either a null person or one not found through the domain's PERSON relationship clears
		// both values.
		if (getMboValue().isNull() || psersonset.isEmpty())
		{
			// The dotted names set the values through the record's phone and email relationships,
			// skipping validation and action.
			pluspcontact.setValueNull("phone.phonenum", MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
			pluspcontact.setValueNull("email.emailaddress", MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
		}
	}

	@Override
	public void validate() throws MXException, RemoteException
	{
		super.validate();

		// This uses the record's own PERSON relationship, not the domain set. With no match,
		// person is null and validation passes.
		MboRemote person = getMboValue().getMbo().getMboSet("PERSON").getMbo(0);
		String testString = getMboValue().getMbo().getString("personid");

		// Only the exact status INACTIVE is matched here, while the list criteria go through the
		// synonym domain.
		if (person != null && person.getString("status").equals("INACTIVE"))
		{
			Object[] params = new Object[1];
			params[0] = testString;
			if (BidiUtils.isBidiEnabled())
			{
				params[0] = BidiUtils.buildAndPush(getMboValue().getMbo().getName(), "personid", (String) params[0], getMboValue().getMbo().getUserInfo().getLangCode());
			}
			throw new MXApplicationException("pluspcustcontact", "inactiveuser", params);
		}
	}
}
