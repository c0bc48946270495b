/*
 * Removes duplicate response-plan rows from this bean's set, then saves the parent bean.
 * initializeRow lists each responseplan value that appears on more than one row. For each listed
 * value it walks all rows, keeps the first match and deletes every later one.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPCustAssociateRPBean extends DataBean
{
	public PlusPCustAssociateRPBean()
	{
	}

	@Override
	public int execute() throws MXException, RemoteException
	{
		initializeRow();
		// The save runs after the duplicate rows are marked deleted, so the save sees one row per
		// response plan.
		parent.save();
		return 1;
	}

	public void initializeRow() throws MXException, RemoteException
	{

		MboSetRemote msr = super.getMboSetRemote();
		MboRemote mbo = null;
		String dupRP = null;
		ArrayList dupList = new ArrayList();
		String respPlan = null;
		for (int c = 0; c < msr.count(); c++)
		{
			mbo = msr.getMbo(c);
			respPlan = mbo.getString("responseplan"); // grab the RespPlan
			// A value is added once for each row that carries it. For rows A, B, A the list is [A,
			// A], and the later pass deletes the third row.
			dupRP = checkDupSLA(msr, respPlan); // call our method
			if (dupRP != null) // if dup found, put in arraylist
			{
				dupList.add(dupRP);
			}
		}

		// now have list of dups, delete them
		int counter = 0;
		for (int x = 0; x < dupList.size(); x++) // loop thru arraylist of
													// found dups
		{

			counter = 0;
			for (int c1 = 0; c1 < msr.count(); c1++) // loop thru ALL mbos
			{
				mbo = msr.getMbo(c1); // store curr mbo
				if (dupList.get(x).toString().equals(mbo.getString("responseplan")))
				{
					counter = counter + 1;
				}
				if (dupList.get(x).toString().equals(mbo.getString("responseplan")))
				{
					if (counter > 1)
					{
						// delete mbo
						mbo.delete();
					}
				}
			}

		}

	}

	/**
	 * Counts rows whose responseplan equals SLA. Returns SLA as soon as a second match is found,
	 * and null otherwise.
	 */
	private String checkDupSLA(MboSetRemote msRemote, String SLA) throws MXException, RemoteException
	{

		MboRemote mbo = null;
		String dup = null;
		int dupCount = 0;

		for (int c = 0; c < msRemote.count(); c++)
		{
			mbo = msRemote.getMbo(c);
			if (SLA.equals(mbo.getString("responseplan")))
			{
				dupCount = dupCount + 1;
			}
			if (dupCount > 1)
			{
				dup = SLA;
				break;
			}
		}
		return dup;
	}
}
