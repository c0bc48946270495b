package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.assetcatalog.PlusPAssetCatalogServiceRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * For Common Use - this class calculates the customer match value for a parent Mbo depending on the
 * match value of the children and the primary customer.
 */
public class PlusPFldCustomerMatch extends MboValueAdapter {

	public PlusPFldCustomerMatch(MboValue mbv) {
		super(mbv);
	}

	/**
	 * derive value on init
	 * 
	 * @throws RemoteException
	 * @throws MXException 
	 */
	public void initValue() throws MXException, RemoteException {
		super.initValue();

		PlusPAssetCatalogServiceRemote ser = (PlusPAssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG");
		Mbo current = getMboValue().getMbo();

		MboRemote parent = current.getOwner();

		// Without an owner the value keeps its inherited initial value.
		if (parent != null) {
			MboRemote customer = null;

			PlusPCustomerUtil util = new PlusPCustomerUtil(parent);
			// Owners that are not-primary associations pass a null customer to the service.
			boolean customerAssets = !util.isNotPrimaryAssociation();
			if (customerAssets)
				customer = parent.getMboSet("PLUSPPRIMARYCUST").getMbo(0);

			this.getMboValue().setValue(ser.evaluateCustomerMatch(current, customer), 11L);
		}
	}

}
