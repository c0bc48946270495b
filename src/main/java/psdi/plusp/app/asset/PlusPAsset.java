package psdi.plusp.app.asset;

import java.rmi.RemoteException;

import psdi.app.asset.Asset;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * The Mbo class for the ASSET table.
 */
public class PlusPAsset extends Asset implements PlusPAssetRemote {

    public PlusPAsset(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    /**
     * Delete all related PlusPCustAssoc records, if any.
     * @param accessModifier access modifier passed on to the deletion
     */
	public void delete(long accessModifier) throws MXException, RemoteException {
        super.delete(accessModifier);
        MboSetRemote custAssocSet = getMboSet("PLUSPCUSTASSOC");
        custAssocSet.deleteAll(accessModifier);
	}
	
    /**
     * Undelete all related PlusPCustAssoc records, if any.
     */
	public void undelete() throws MXException, RemoteException {
        super.undelete();
        MboSetRemote custAssocSet = getMboSet("PLUSPCUSTASSOC");
        custAssocSet.undeleteAll();
	}

	/**
	 * Create an asset type Mbo that represents this asset after it has been
	 * moved. Copy over any PLUSPCUSTASSOC records and the customer chart of
	 * accounts and cost center.
	 */
	public Asset createAssetToBeMoved() throws MXException, RemoteException {
		Asset originalAsset = super.createAssetToBeMoved();
		if (originalAsset != null) {
			MboSetRemote priorAssociated = originalAsset.getMboSet("PLUSPCUSTASSOC");
			// clear the existing associations without access checks
			priorAssociated.deleteAll(MboConstants.NOACCESSCHECK);
			// copy this asset's customer associations to the new asset
			getMboSet("PLUSPCUSTASSOC").copy(priorAssociated);
			
			// Copy the Customer Chart of Accounts and Cost Center from this asset
			originalAsset.setValue("PLUSPCUSTCHACCT", getString("PLUSPCUSTCHACCT"), 11L);
			originalAsset.setValue("PLUSPCOSTCENTER", getString("PLUSPCOSTCENTER"), 11L);
		}
		return originalAsset;
	}

	// Duplicating an Asset also duplicates its PLUSPCUSTASSOC records
	public MboRemote duplicate() throws MXException, RemoteException {
		MboRemote newAsset = super.duplicate();
		this.getMboSet("PLUSPCUSTASSOC").copy(newAsset.getMboSet("PLUSPCUSTASSOC"));
		return newAsset;
	}
}
