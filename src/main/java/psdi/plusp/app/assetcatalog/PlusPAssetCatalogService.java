package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.AssetCatalogService;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * The Asset Catalog Service provides services for the Asset Catalog that are used by MBO objects as well as other
 * services. <br></br> Services provided are generation of Spec Sets specific to an owner, supplying values to be
 * copied, and checking for some specific conditions related to Specs and their owners
 */
public class PlusPAssetCatalogService extends AssetCatalogService implements PlusPAssetCatalogServiceRemote {

	
	public PlusPAssetCatalogService() throws RemoteException {
		super();
	}

	public PlusPAssetCatalogService(MXServer MXServer) throws RemoteException {
		super(MXServer);
	}

	/**
	 * Generate a set of ClassSpecs for an Asset/Item/Location
	 * This filters out specs that do not apply to the customer
	 * recorded on the Asset/Item/Location
	 *  
	 * @param currentMbo the MboRemote for which we need to find the specs
	 * @return a MboSetRemote with the specs
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboSetRemote generateSpecSet(MboRemote currentMbo) throws MXException, RemoteException
	{
		MboSetRemote retSet = super.generateSpecSet(currentMbo);
		filterByCustomer(retSet,currentMbo);
		return retSet;
	}
	
	
	public MboSetRemote generateSpecSet(MboRemote ownerMbo, String labelAttribute, MboRemote classStructMbo)
			throws MXException, RemoteException {
		
		MboSetRemote retSet = super.generateSpecSet(ownerMbo, labelAttribute, classStructMbo);
		filterByCustomer(retSet,ownerMbo);
		return retSet;
	}

	
	/*
	 * This is a generic method used to determine if a specset (retrieved by CLASSSPEC sqlassoc)
	 * should have a classspec and classstructure removed based on an owner Mbo's customer.
	 * Having the customer-association checking written here ensures that the logic is common across this Service.
	 * @param specSet the Spec Set resulting from running a CLASSSPEC sqlassoc
	 * @param ownerMbo the Mbo (Asset/Location/Item) that is running the CLASSSPEC sqlassoc
	 */
	private void filterByCustomer(MboSetRemote specSet, MboRemote ownerMbo) throws RemoteException, MXException {
		
		if (specSet ==null || ownerMbo == null)
			return;

        // Filter out specs that do not apply to the owner's customer

		//Look to see if we need to do any checking. This uses the owner's primary association to make this determination
		MboRemote primaryMbo = null; 
		boolean checkPrimary = !new PlusPCustomerUtil(ownerMbo).isNotPrimaryAssociation(); 
		if(checkPrimary){
			String custFieldName = PlusPAgreementFinder.getFieldPrefix(ownerMbo) + "customer";
			if (ownerMbo.getThisMboSet().getMboSetInfo().getAttribute(custFieldName) != null) {
				try{
				   primaryMbo = ownerMbo.getMboSet("PLUSPPRIMARYCUST").getMbo(0);
				}catch(MXSystemException e){
					// fall back to a direct lookup when the relationship is missing
					if("system".equalsIgnoreCase(e.getErrorGroup()) 
						   && "norelationship".equalsIgnoreCase(e.getErrorKey()))
					   primaryMbo = ownerMbo.getMboSet("$customer","PLUSPCUSTOMER","customer=:"+custFieldName).getMbo(0);
					else throw e;
				}
			}
		}
		
		String customer = "";
		String parent = "";
		if(primaryMbo != null){
			customer = primaryMbo.getString("customer");
			parent = primaryMbo.getString("parent");
		}
		
		for(int i=0; ;) {
			MboRemote spec = specSet.getMbo(i);
			if (spec == null)
				break;
			
			if (spec.toBeDeleted()){
				i++;	
				continue;
			}
			
			//Get originalspec - may be concurrency problems with another transaction
			//Try original mbo from the database, if not there get it on last transaction that modified it
			MboRemote originalSpec = null;
			try{
			   originalSpec = spec.getMboSet("CLASSSPEC").getMbo(0);
			} catch (MXException e){
			   if("system".equalsIgnoreCase(e.getErrorGroup()) && "norelationship".equalsIgnoreCase(e.getErrorKey()))
			      originalSpec = spec.getMboSet("$originalSpec", "CLASSSPEC","classspecid=:classspecid").getMbo(0);
			   else throw e;
			}
			
			if (originalSpec != null){
				if(originalSpec.getBoolean("pluspisglobal")) {
					
					//Get the class structure owning the original spec
					MboRemote originalClass = originalSpec.getMboSet("$originalClass", "CLASSSTRUCTURE", 
														"classstructureid = :classstructureid").getMbo(0);
					
					if(originalClass != null) {
						SqlFormat custSql;
						//If we don't have  a valid customer, set the search to a false set
						if(primaryMbo == null)
							custSql = new SqlFormat("1=2");
						else{
							custSql = new SqlFormat("ownertable='CLASSSTRUCTURE' and ownerid=:1 and (customer=:2 or customer=:3)");
							custSql.setLong(1, originalClass.getUniqueIDValue());
							custSql.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", customer);
							custSql.setObject(3, "PLUSPCUSTOMER", "CUSTOMER", parent);
						}
						
						// Keep specs of global classes, of classes associated to the customer
						// and specs of solutions
						if( ! (originalClass.getBoolean("pluspisglobal")
								|| ! ownerMbo.getMboSet("$ownerCustAssoc", 
								  		"PLUSPCUSTASSOC", 
								  		custSql.format()).isEmpty())
								)
						{
							if (!ownerMbo.isBasedOn("SOLUTION"))
								specSet.deleteAndRemove(i);
							else
								i++;
						} else 
							i++;
					} else
						specSet.deleteAndRemove(i);
				} else {
					if (checkPrimary){
						boolean exists=false;
						MboSetEnumeration assocEnum = new MboSetEnumeration(originalSpec.getMboSet("PLUSPCUSTASSOC"));
						while (assocEnum.hasMoreElements()){
							MboRemote curr = assocEnum.nextMbo();
							String tmpCust = curr.getString("customer");
							if (tmpCust.equals(customer) || tmpCust.equals(parent)){
								exists = true;
								break;
							}
						}
						if (exists){
							i++;
						} else {
							specSet.deleteAndRemove(i);
						}
					} else
						specSet.deleteAndRemove(i);
				}
			} else
				i++;
		}
    }
	
	/**
	 * Filter the Classification attribute lookup list (MAXIMO PLUSPCUSTATTR)
	 * This is a wrapper around the much more likely needed method:
	 * evaluateCustomerMatch(MboRemote, MboRemote, MboRemote)
	 * 
	 * @param specMbo The Specification Mbo on which the attribute lookup occurs
	 * @param customerMbo The customer of the Specification's owner (Asset/Item/Location)
	 * @return String which indicates if specMbo should be included in the list. PLUSPCUSTATTR synonyms are "GLOBAL", "NO", and "YES"
	 * @throws RemoteException
	 * @throws MXException
	 */
	public String evaluateCustomerMatch(MboRemote specMbo, MboRemote customerMbo) throws RemoteException, MXException
	{
	   return evaluateCustomerMatch(specMbo, customerMbo, null);
	   
	}
	
	/**
	 * Filter the Classification attribute lookup list (MAXIMO PLUSPCUSTATTR)
	 * This is a more extensive/thorough algorithm that allows the user of this method to reduce the multiple mboset sqlassociations
	 * that need to run in order to check for customer association. However, this adds some complexity over simply calling
	 * evaluateCustomerMatch(MboRemote, MboRemote), 
	 * 
	 * @param specMbo The Specification Mbo on which the attribute lookup occurs
	 * @param customerMbo The customer of the Specification's owner (Asset/Item/Location)
	 * @param classSpecMbo - The Class Specification whose owner is the Class Structure. NOTE this may be null!
	 * @return String which indicates if specMbo should be included in the list. PLUSPCUSTATTR synonyms are "GLOBAL", "NO", and "YES"
	 * @throws RemoteException
	 * @throws MXException
	 */
	public String evaluateCustomerMatch(MboRemote specMbo, MboRemote customerMbo, MboRemote classSpecMbo) throws RemoteException, MXException
	{
		String returnStr = "NO";
		MboRemote classStructMbo = null;
		
		if (classSpecMbo == null)
		{
			//Get originalspec - may be concurrency problems with another transaction
			//Try original mbo from the database, if not there get it on last transaction that modified it
			classSpecMbo = specMbo.getMboSet("$originalSpec", "CLASSSPEC", 
								"assetattrid=:assetattrid and classstructureid=:classstructureid").getMbo(0);
		}
		else
		{
			classStructMbo = classSpecMbo.getOwner();
		}
		
		String customer = "";
		String parent = "";
		
		//Find the customer and the customer's parent - this should be parallel
		//to the filtering in generateSpecSet()
		if (customerMbo != null)
		{
			customer = customerMbo.getString("customer");
			parent = customerMbo.getString("parent");
		}
		
		if (classSpecMbo != null)
		{
			if (!classSpecMbo.getBoolean("pluspisglobal"))
			{
				boolean exists=false;
				MboSetEnumeration assocEnum = new MboSetEnumeration(classSpecMbo.getMboSet("PLUSPCUSTASSOC"));
				while (assocEnum.hasMoreElements()){
					MboRemote curr = assocEnum.nextMbo();
					String tmpCust = curr.getString("customer");
					if (tmpCust.equals(customer) || tmpCust.equals(parent)){
						exists = true;
						break;
					}
				}
				if (exists)
				{
					returnStr = "YES";
				}
				
			}
			else
			{
				if (classStructMbo == null)
				{
					try{
						classStructMbo = specMbo.getMboSet("CLASSSTRUCTURE").getMbo(0);
					} catch (MXException e){
						// fall back to a direct lookup when the relationship is missing
						if("system".equalsIgnoreCase(e.getErrorGroup()) && "norelationship".equalsIgnoreCase(e.getErrorKey()))
							classStructMbo = specMbo.getMboSet("$originalClass", "CLASSSTRUCTURE", 
									"classstructureid = :classstructureid").getMbo(0);
						else throw e;
					}
				}
	
				if (classStructMbo != null)
				{
					if(!classStructMbo.getBoolean("pluspisglobal")) 
					{
						boolean exists = false;
						MboSetEnumeration assocEnum = new MboSetEnumeration(classStructMbo.getMboSet("PLUSPCUSTASSOC"));
						while (assocEnum.hasMoreElements()){
							MboRemote curr = assocEnum.nextMbo();
							String tmpCust = curr.getString("customer");
							if (tmpCust.equals(customer) || tmpCust.equals(parent)){
								exists = true;
								break;
							}
						}
	
						if(exists)
						{
							returnStr = "GLOBAL";
						} 
					}
					else
					{
						returnStr = "GLOBAL";
					}
				}
			} 
		}
		else
		{
			//look for other alternative entries outside of those known to work
			StringBuilder specWhereClause = new StringBuilder();
			specWhereClause.append("assetattrid=:1 and ("); //parameter 1 will always be assetattrid
			specWhereClause.append(" (pluspisglobal=:no "); //a local restricted spec that allows the passed-in customer to use it
			specWhereClause.append("and (exists (select 1 from pluspcustassoc where ownertable='CLASSSPEC' and ownerid=classspec.classspecid ");
			specWhereClause.append("and (customer=:2 or customer=:3) ))) "); //parameter 2 is the passed-PLUSPCUSTOMER.customer, 3 is the parent
			specWhereClause.append(" or "); //a non-local spec where the customer of its owner is allowed to use it
			specWhereClause.append("(pluspisglobal=:yes and "); //a global spec that owns a ...
			specWhereClause.append("(exists (select 1 from classstructure where pluspisglobal=:yes and classstructureid=classspec.classstructureid)"); //global class structure or,
			specWhereClause.append(" or exists (select 1 from pluspcustassoc where ownertable = 'CLASSSTRUCTURE'"); //class structure restricted to a customer
			specWhereClause.append("and ownerid in (select classstructureuid from classstructure where classstructureid=classspec.classstructureid)" );//class structure restricted to a customer, step 2/2
			specWhereClause.append("and (customer=:2 or customer=:3)))))");
			
			SqlFormat sqf = new SqlFormat(specWhereClause.toString());
			sqf.setObject(1, "CLASSSPEC", "ASSETATTRID", specMbo.getString("assetattrid"));
			sqf.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", customer);
			sqf.setObject(3, "PLUSPCUSTOMER", "CUSTOMER", parent);
			
			MboRemote thisSpec = specMbo.getMboSet("$ownerNotOwnCustAssoc", "CLASSSPEC", sqf.format()).getMbo(0);
			if (thisSpec != null)
			{
				if(thisSpec.getBoolean("pluspisglobal")) 
				{
					returnStr = "GLOBAL";
				}
				else
				{
					returnStr = "YES";
				}  
			}	
		}
		
		return MXServer.getMXServer().getMaximoDD().getTranslator().toExternalDefaultValue("PLUSPCUSTATTR", returnStr, specMbo);
	}
}
