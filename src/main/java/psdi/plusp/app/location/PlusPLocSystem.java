/*
 * Location-system record that sets its own address-system flag when it is added, based on its
 * owner. Under a location, the flag is true only when that location has no systems yet. Under a
 * site, the flag is true only when no other row in the set is already flagged for that site. For
 * any other owner, the flag is left as the inherited add set it.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocSystem;
import psdi.app.location.LocSystemRemote;
import psdi.app.location.Location;
import psdi.app.site.Site;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPLocSystem extends LocSystem implements LocSystemRemote
{
	public PlusPLocSystem(MboSet ms) throws MXException, RemoteException{
		super(ms);
	}
	
	
	/**
	 * The first system of the owning location or site becomes the address system.
	 */
	public void add() throws MXException, RemoteException {
		super.add();				
		MboRemote owner = getOwner();
		if(owner instanceof Location)
		{
			// A location whose LOCSYSTEMS_FOR_LOCATION count is zero makes this new row its
			// address system.
			if(owner.getMboSet("LOCSYSTEMS_FOR_LOCATION").count() == 0)
			{
				// These flags skip access checks, field action and validation, so the
				// address-system validator does not run while the row is being added.
				setValue("pluspaddresssystem", true,MboConstants.NOACCESSCHECK | MboConstants.NOACTION | MboConstants.NOVALIDATION);
			}
			else
			{
				setValue("pluspaddresssystem", false,MboConstants.NOACCESSCHECK | MboConstants.NOACTION | MboConstants.NOVALIDATION);
			}
		}
		if(owner instanceof Site)
		{
			// getCurrentAddressSystemInSite returns null when no other row in the site is flagged,
			// and then this row takes the flag.
			if(((PlusPLocSystemSet) getThisMboSet()).getCurrentAddressSystemInSite(this) == null)
			{
				setValue("pluspaddresssystem", true,MboConstants.NOACCESSCHECK | MboConstants.NOACTION | MboConstants.NOVALIDATION);
			}
			else
			{
				setValue("pluspaddresssystem", false,MboConstants.NOACCESSCHECK | MboConstants.NOACTION | MboConstants.NOVALIDATION);
			}
		}
	}
}
