package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.asset.AssetSetRemote;
import psdi.app.assetcatalog.ClassSpec;
import psdi.app.item.ItemSetRemote;
import psdi.app.location.LocationSetRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.Translate;
import psdi.plusp.app.common.PlusPCustAssocOwnerRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPClassSpec extends ClassSpec implements PlusPClassSpecRemote, PlusPCustAssocOwnerRemote {

	
	public PlusPClassSpec(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	@Override
	public void add() throws MXException, RemoteException {
		super.add();
		// Default to Global
		try {
			setValue("pluspisglobal", true, MboConstants.NOACCESSCHECK);
		}catch (MXException me) {
			// if defaulting to global fails, leave it as false
			setValue("pluspisglobal", false, 3L);
		}
	}
	
	public void init() throws MXException {
		super.init();
		try {
			// only adjust when the customer field isn't already read-only
            if (!isNew() && !getMboValue("pluspcustomer").isFlagSet(MboConstants.READONLY)) {
                adjustCustomerReadOnly();
            }
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new MXApplicationException("system", "remoteexception");
		}
	}
	
	/**
	 * The customer field is read-only while the spec is global.
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void adjustCustomerReadOnly() throws RemoteException, MXException{
		setFieldFlag("pluspcustomer", MboConstants.READONLY, getBoolean("pluspisglobal"));
	}
    
	/**
	 * To add a customer to a related record, we need to add a PLUSPCUSTASSOC.  
	 * In order to do this, we need to understand if the entity extends the
	 * PLUSPCUSTASSOC, if it is valid to add the customer in our 
	 * implementation of Maximo and finally process the customer addition.
	 * This is achieved by a pattern of methods can, validate, process
	 * @param customer is a customer
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void canAddCustomer(String customer) throws RemoteException, MXException {
		MboRemote owner = getOwner();
		if (owner != null && owner.isBasedOn("CLASSSTRUCTURE")) {
			// A local owning class structure restricts the allowed customers
			if (!owner.getBoolean("pluspisglobal")) {
				// Loop to see if we match the customer on one of the owner customers
				MboSetEnumeration enumSet = new MboSetEnumeration(owner.getMboSet("PLUSPCUSTASSOC"));
				boolean found = false;
				while (enumSet.hasMoreElements()) {
					MboRemote custAssoc = enumSet.nextMbo();
					String ownerCustomer = custAssoc.getString("customer");
					if (ownerCustomer.equals(customer)) {
						found = true;
						break;
					}
				}
				// throw error if necessary
				if (!found) {
					throw new MXApplicationException("pluspclas", "clasSpecCannotAddCustomer");
				}	
			}
		}
	}
	
	/**
	 * Determine if this is allowed in our implementation.
	 * @throws RemoteException 
	 */
	public void canAddCustomer() throws RemoteException, MXException {
		if (this.getBoolean("pluspisglobal")) {
			throw new MXApplicationException("pluspclas","clasSpecCannotAddCustomer");
		}
	}
	
	/**
	 * Allow system to do processing after the customer has been added
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void postAddCustomer(MboRemote custAssocMbo) throws RemoteException, MXException {
		
	}
	
	/**
	 * Allow system to do processing after the customer has been removed
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void postRemoveCustomer(MboRemote custAssocMbo) throws RemoteException, MXException {
		
	}
	
	// on deletion remove association records
	public void delete(long accessModifier) throws MXException, RemoteException {
		super.delete(accessModifier);
		getMboSet("PLUSPCUSTASSOC").deleteAll();
	}
	
	// on undeletion undelete association records
	public void undelete() throws MXException, RemoteException {
		super.undelete();
		getMboSet("PLUSPCUSTASSOC").undeleteAll();
	}
	
	// on copy copy customer records
	public MboRemote copy(MboSetRemote ms, long accessModifier) throws MXException, RemoteException {
		PlusPClassSpecRemote newSpec = (PlusPClassSpecRemote) super.copy(ms, accessModifier);
		getMboSet("PLUSPCUSTASSOC").copy(newSpec.getMboSet("PLUSPCUSTASSOC"));
		// adjust customer read-only
		((PlusPCustAssocOwnerRemote)newSpec).adjustCustomerReadOnly();
		return newSpec;
	}
	
	// on cancel of the modify customers dialog revert to local if customers exist
	public void cancelAddModifyCustDialog(boolean accepted) throws RemoteException, MXException {
		if (isModified("pluspisglobal")) {
			// a spec made global that still has customers goes back to local
			if (getBoolean("pluspisglobal") && !getMboSet("PLUSPCUSTASSOC").isEmpty()) {
				setValue("pluspisglobal",false,11L);
			}
		}
	}
	/**
	 * Builds the list of customers of a local owning class structure, used
	 * to restrict common lookups.
	 * @return
	 * @throws MXException
	 * @throws RemoteException
	 */
	public String getCustomerListToRestrictCommonLookups() throws RemoteException,MXException {
		MboRemote owner = getOwner();
		if (owner != null && owner.isBasedOn("CLASSSTRUCTURE")) {
			// A local owning class structure restricts the allowed customers
			if (!owner.getBoolean("pluspisglobal")) {
				// Collect the owner customers
				MboSetEnumeration enumSet = new MboSetEnumeration(owner.getMboSet("PLUSPCUSTASSOC"));
				StringBuilder customerList = new StringBuilder("(''"); // leading empty entry so every customer can be prefixed with a comma
				while (enumSet.hasMoreElements()) {
					MboRemote custAssoc = enumSet.nextMbo();
					if (custAssoc.toBeDeleted())
						continue;
					customerList.append(",")
								.append(new SqlFormat(custAssoc, ":customer").format());
				}
				customerList.append(")"); 
				if (customerList.length() != 2)
					return customerList.toString();
			}
		}
		// Default to return null - which means no filtering is possible
		return null;
	}
	
	public void addOtherSpecs(MboSetRemote parent) throws MXException, RemoteException {
		super.addOtherSpecs(parent);
		String ownerRelation = "LOCATIONS";
		String where = "location=:location and siteid=:siteid";
		boolean checkPrimary = true;
		MboSetRemote classSpecChecker = null;
		
		// Get our set of classspecs to check
		if(parent instanceof ItemSetRemote){
			ownerRelation = "ITEM";
			where = "itemnum=:itemnum and itemsetid=:itemsetid";
			classSpecChecker = getMboSet("ITEMSPEC");
			
			//Items are not checked against a primary customer
			checkPrimary = false;
		} else if(parent instanceof AssetSetRemote){
			ownerRelation = "ASSET";
			where = "assetnum=:assetnum and siteid=:siteid";
			classSpecChecker = getMboSet("ASSETSPEC");
		} else if (parent instanceof LocationSetRemote){
			classSpecChecker = getMboSet("LOCATIONSPEC");
		} else {
			return;
		}
		
		//Now, go through those checking against the evaluateCustomerMatch service and check if they should be kept or not.
		MboRemote primaryMbo = null;
		PlusPAssetCatalogServiceRemote svcRemote = (PlusPAssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG");
		String retAttr;
		Translate t = MXServer.getMXServer().getMaximoDD().getTranslator(); 
		MboRemote specChk = null;
		
		for (int i=0; (specChk = classSpecChecker.getMbo(i)) != null; i++){
			
			//Only new specs are filtered
			if (!specChk.isNew())
				continue;
			
		    //Find the primary customer of the owner
			if (checkPrimary){
				primaryMbo = specChk.getMboSet("$owner", ownerRelation, where).getMbo(0);
				if (primaryMbo != null)
					primaryMbo = primaryMbo.getMboSet("PLUSPPRIMARYCUST").getMbo(0);
			}
			//Do the evaluation
			retAttr = t.toInternalString("PLUSPCUSTATTR", svcRemote.evaluateCustomerMatch(specChk, primaryMbo, this), this);
			if ("NO".equals(retAttr)){
				//"NO" means the attribute does not apply to our customer
				//so this spec is removed from the set of returned Specs
				classSpecChecker.deleteAndRemove(i--);
			}
		}
	}
	
}
