/*
 * Location-system set that builds PlusPLocSystem rows and can find a flagged address system in a
 * site other than a given row.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocSystemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPLocSystemSet extends LocSystemSet implements
PlusPLocSystemSetRemote {

	public PlusPLocSystemSet(MboServerInterface mbosvrnterf)
	throws MXException, RemoteException{
		super(mbosvrnterf);
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException,
	RemoteException {
		return new PlusPLocSystem(mboset);
	}

	/**
	 * Returns another address system in the same site as the given system, if any.
	 */
	public MboRemote getCurrentAddressSystemInSite(MboRemote mboRemote) throws MXException, RemoteException
	{
		int i = 0;
		MboRemote mboRet = null; 
		String sysid = mboRemote.getString("systemid");
		String siteid = mboRemote.getString("siteId");
		// Each row is read by index until getMbo returns null; rows without the flag are passed
		// over.
		while ( (mboRet = getMbo(i)) != null)
		{
			if(!mboRet.getBoolean("PLUSPADDRESSSYSTEM"))
			{
				i++;
				continue;
			}
			if(mboRet.getString("SITEID").equals(siteid)) 
			{
				// A row with the same systemid and siteid counts as the given system and is
				// skipped even if it is a different object. For example, with flagged rows SYS1/A
				// and SYS2/A, passing SYS1/A returns SYS2.
				if(mboRet.getString("systemid").equals(sysid) && mboRet.getString("siteId").equals(siteid))
				{
				}
				else
				{ 
					// The very same object is skipped as well.
					if(mboRet == mboRemote)
					{
					}
					else
					{
						return mboRet;
					}
				}
			}	
		    i++;
		}
		return null;		
	}
}
