/*
 * Removes duplicate SLA rows, matched on slanum, from this bean's set before saving the parent
 * bean. initializeRow first collects each slanum that occurs more than once. It then walks the
 * whole set once per collected value and deletes every matching row after the first.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPCustAssociateSLABean extends DataBean
{
	public PlusPCustAssociateSLABean()
	{
	}

	@Override
	public int execute() throws MXException, RemoteException
	{
		initializeRow();
		// Deduplication must finish before the parent bean is saved, or the extra SLA rows would
		// be saved with it.
		parent.save();
		return 1;
	}

	public void initializeRow() throws MXException, RemoteException
	{

		MboSetRemote mboSLA = super.getMboSetRemote();
		MboRemote mbo = null;
		String dupSLA = null;
		ArrayList dupList = new ArrayList();
		String slaString = null;
		for (int x = 0; x < mboSLA.count(); x++)
		{
			mbo = mboSLA.getMbo(x);
			slaString = mbo.getString("slanum"); // grab the SLA
			dupSLA = checkDupSLA(mboSLA, slaString); // call our method
			if (dupSLA != null) // if dup found, put in arraylist
			{
				dupList.add(dupSLA);
			}
		}

		// now have list of dups, delete them
		// for each item in dupList
		int findVal = 0;
		for (int x = 0; x < dupList.size(); x++)
		{
			findVal = 0;
			for (int y = 0; y < mboSLA.count(); y++) // loop thru ALL mbos
			{
				mbo = mboSLA.getMbo(y); // store curr mbo
				if (dupList.get(x).toString().equals(mbo.getString("slanum")))
				{
					findVal = findVal + 1;
				}
				if (dupList.get(x).toString().equals(mbo.getString("slanum")))
				{
					// findVal counts matches seen so far in this walk. The first row with the
					// value is kept, and the second and later ones are deleted.
					if (findVal > 1)
					{
						// delete mbo
						mbo.delete();
					}
				}
			}
		}
	}

	/**
	 * Returns SLA once a second row with that slanum is found, and stops scanning there. Returns
	 * null if SLA occurs at most once.
	 */
	private String checkDupSLA(MboSetRemote msRemote, String SLA) throws MXException, RemoteException
	{

		MboRemote mbo = null;
		String dup = null;
		int dupCount = 0;
		for (int x = 0; x < msRemote.count(); x++)
		{
			mbo = msRemote.getMbo(x);
			if (SLA.equals(mbo.getString("slanum")))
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
