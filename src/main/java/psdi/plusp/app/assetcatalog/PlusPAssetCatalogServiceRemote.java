/*
 * Remote interface adding the two evaluateCustomerMatch overloads to the asset catalog service;
 * the implementation returns a PLUSPCUSTATTR value in its external form.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.AssetCatalogServiceRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * Remote Asset Catalog Service Interface  
 */
public interface PlusPAssetCatalogServiceRemote extends AssetCatalogServiceRemote {

	public abstract String evaluateCustomerMatch(MboRemote specMbo, MboRemote customerMbo) 
				throws RemoteException, MXException;
	/**
	 * classSpecMbo may be null, in which case the implementation looks up the class spec itself.
	 */
	public abstract String evaluateCustomerMatch(MboRemote specMbo, MboRemote customerMbo, MboRemote classSpecMbo) 
				throws RemoteException, MXException;
}
