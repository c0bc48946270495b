package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Applies-to row for an asset or an asset type. Its persistent, non-key fields are locked while
 * the owning service agreement is active.
 */
public class PlusPAppliesToAsset extends PlusPAppliesToTable implements PlusPAppliesToAssetRemote
{	/**
    * 
    * @param mboset
    * @throws RemoteException
    */
   public PlusPAppliesToAsset(MboSet mboset) throws MXException, RemoteException
   {
      super(mboset);
   }

   public void init() throws MXException
   {
      super.init();
      // null stands for all eligible attributes, because enableFields never reads its argument.
      enableFields(null);
   }

   /**
    * Makes the persistent non-key fields read-only while the owning service agreement is active.
    * @param attribute
    * @throws MXException
    */
    @SuppressWarnings("unchecked")
	public void enableFields(String attribute) throws MXException
    {	
		MboRemote mbo = getOwner();
		// With no owner there is no agreement to test, so the fields keep their current flags.
		if (mbo == null)
			return;
		boolean active = true;
		try {
			// The owner is assumed to be a service agreement; an owner of any other type fails
			// this cast.
			active = ((PlusPServiceAgreementRemote)mbo).isActive();
		} catch (RemoteException e) {
			throw new MXApplicationException("system","remoteexception");		
		}

		if(active)
        {
        	List ignoredFields = new ArrayList();
          	Iterator msiAttributes = getMboSetInfo().getAttributes();
            while(msiAttributes.hasNext())
            {
                MboValueInfo mboValueInfo = (MboValueInfo)msiAttributes.next();  
                // if the field is a key, is not persistent, or is in the ignore array
                if(mboValueInfo.isKey() || !mboValueInfo.isPersistent() || ignoredFields.contains(mboValueInfo.getAttributeName().toUpperCase()))
                	// go to the next attribute
                	continue; 
					
				// mark the attribute as read-only.
				setFieldFlag(mboValueInfo.getAttributeName(), MboConstants.READONLY, active);
			}
			// make the description of the first related asset read-only
			MboRemote singleSiteForAsset = null;
			try {
				// Only the first related asset's description is locked. Errors here are printed
				// and do not stop init.
				MboSetRemote appliesToAsset = getMboSet("APPLIESASSET");
				if (appliesToAsset != null) {
					singleSiteForAsset = appliesToAsset.moveFirst();
					if (singleSiteForAsset != null) {
						singleSiteForAsset.setFieldFlag("description", MboConstants.READONLY, true);
					}
				}
			}
			catch (RemoteException ex) {
				ex.printStackTrace();
			}
			catch (MXException mxe) {
				mxe.printStackTrace();
			}
		}
    }

    /**
     * public setDescription method
     * @throws MXException
     * @throws RemoteException
     */
    public void setDescription() throws MXException, RemoteException
    {
        String description = null;
        String description_longdescription = null;
        // A matching asset wins over the asset type synonym, which is read only when no asset
        // matches on assetnum and siteid.
        MboSetRemote assetSet =  getMboSet("$ASSET", "ASSET", "assetnum = :assetnum and siteid = :siteid");
        MboSetRemote assetTypeSet =  getMboSet("$ASSETTYPE", "SYNONYMDOMAIN", "domainid = 'ASSETTYPE' and maxvalue = :assettype");
        MboRemote mboRemote = null;
        if (!assetSet.isEmpty())
        {
            mboRemote = assetSet.getMbo(0);
            if (mboRemote != null)
               description_longdescription = mboRemote.getString("description_longdescription");
        }
        else if (!assetTypeSet.isEmpty())
        {
            mboRemote = assetTypeSet.getMbo(0);
        }
        if (mboRemote != null) description = mboRemote.getString("description");
        // description is unlocked just for these writes and locked again afterwards, so it always
        // ends read-only.
        setFieldFlag("description", MboConstants.READONLY, false);
        setValue("description", description, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
        setValue("description_longdescription", description_longdescription, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
        setFieldFlag("description", MboConstants.READONLY, true);
    }
    
	/**
	 * Verify that an asset or an asset type is given:
	 * if both assettype and assetnum are null, requiresAssetOrType is thrown.
	 * Include children requires an asset.
	 */	
   public void appValidate() throws MXException, RemoteException
   {
      super.appValidate();
      // At least one of assetType and assetNum must be set. includechildren also requires
      // assetNum.
      if(getMboValue("assetType").isNull() && getMboValue("assetNum").isNull())
      	throw new MXApplicationException("pluspagree", "requiresAssetOrType");
      if(getMboValue("assetNum").isNull() && getMboValue("includechildren").getBoolean())
      	throw new MXApplicationException("pluspservprov", "noAssetForIncludeChildren");
   }
}
