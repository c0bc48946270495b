/*
 * Validates the address-system flag on a location-system row. Setting the flag to true is refused
 * for a network system. Otherwise it clears the flag on any other flagged row in the same site.
 * After that, the whole set is scanned so that each site it contains has exactly one flagged row.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldLocSystemAddressSystem extends MboValueAdapter
{

	public PlusPFldLocSystemAddressSystem(MboValue mboValue) throws MXException
	{
		super(mboValue);
	}
	
	
	public void validate() throws MXException, RemoteException
	{
		// These flags write the cleared value without access checks, field action or validation,
		// so clearing the other row does not run this validator on that row.
		long LONGADDFLAGS=MboConstants.NOACCESSCHECK | MboConstants.NOACTION | MboConstants.NOVALIDATION;
		MboValue mbv = getMboValue();
		// A null flag skips every check, including the per-site count below.
		if(mbv.isNull())
		{
			return;
		}
		if (mbv.getBoolean())		
		{
			if(!getMboValue("network").isNull()&&getMboValue("network").getBoolean())
			{
				throw new MXApplicationException("plusplocation","addressNotNetwork");
			}

			MboRemote alreadyInSite = ((PlusPLocSystemSet) mbv.getMbo().getThisMboSet()).getCurrentAddressSystemInSite(mbv.getMbo());
	        if(alreadyInSite != null)
			{
				alreadyInSite.setValue("pluspaddresssystem", false,LONGADDFLAGS);
			}
		}
		
		//every site in the set must have exactly one address system
		Vector vSites = new Vector();
		Vector vAddresses = new Vector();
		int i=0;
		MboRemote mboRemote = null;
		int count=0;
		PlusPLocSystemSet locSystemSet = (PlusPLocSystemSet) mbv.getMbo().getThisMboSet();
		// getMbo(i) returns null past the last row, which ends the scan; vSites collects each
		// distinct site and vAddresses collects each site already holding a flagged row.
		while((mboRemote = locSystemSet.getMbo(i)) != null)
		{
			String siteId = mboRemote.getString("siteid");
			if(!vSites.contains(siteId))
			{
				vSites.addElement(siteId);
			}
			if(mboRemote.getBoolean("pluspaddresssystem"))
			{
				// A second flagged row in a site fails here. For example, two flagged rows in site
				// A throw on the second one.
				if(vAddresses.contains(siteId))
				{
	            	throw new MXApplicationException("pluspservprov", "locationNeedOneAddressSystem");
				}
				vAddresses.addElement(siteId);
			}
			i++;
		}
		count = vSites.size();
		for(i=0; i < count; i++)
		{
			// A site with no flagged row fails here. For example, site B with rows but none
			// flagged throws even if site A is valid.
			if(!vAddresses.contains(vSites.elementAt(i)))
			{
            	throw new MXApplicationException("pluspservprov", "locationNeedOneAddressSystem");
			}
		}
	}
}
