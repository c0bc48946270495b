/*
 * Location applies-to row. On add it makes systemid read-only, and setDescription copies
 * description and long description from the matching location, or from the site when no location
 * matches. Both lookups bind siteid and location from this row, so those values must be set before
 * the call.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPAppliesToLoc extends PlusPAppliesToTable implements PlusPAppliesToLocRemote
{   
   public PlusPAppliesToLoc(MboSet mboset) throws MXException, RemoteException
   {
      super(mboset);
   }
   
   public void add() throws MXException, RemoteException
   {
   	super.add();
   	// Locks systemid after super.add, so the owner keys are already copied before the flag is set.
   	setFieldFlag("systemid",MboConstants.READONLY,true);
   }
   
   /**
    * copies the description of the location or site
    * @throws MXException
    * @throws RemoteException
    */
   
   public void setDescription() throws MXException, RemoteException
   {
       String description = null;
       String description_longdescription = null;
       // Locations are checked before the site. If neither set has a row, both fields are set to
       // null.
       MboSetRemote locSet =  getMboSet("$LOCATIONS", "LOCATIONS", "siteid = :siteid and location = :location");
       MboSetRemote siteSet =  getMboSet("$SITE", "SITE", "siteid = :siteid");
       MboRemote mbo = null;
       if (!locSet.isEmpty())
       {
           mbo = locSet.getMbo(0);
       }
       else if (!siteSet.isEmpty())
       {
           mbo = siteSet.getMbo(0);
       }
       if (mbo != null)
       {
           description = mbo.getString("description");
           description_longdescription = mbo.getString("description_longdescription");
       }
       // description is unlocked only for the two writes and then locked again; the writes skip
       // access checks, validation and actions.
       setFieldFlag("description", MboConstants.READONLY, false);
       setValue("description", description, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
       setValue("description_longdescription", description_longdescription, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
       setFieldFlag("description", MboConstants.READONLY, true);
   }
}
