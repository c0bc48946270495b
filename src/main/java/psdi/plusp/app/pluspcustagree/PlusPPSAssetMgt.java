/*
 * Price schedule record that can clear its classification, and that fails validation when
 * fixedprice has a value but transtype is empty.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPPSAssetMgt extends PlusPPriceSchedRevDup implements
		PlusPPSAssetMgtRemote {

	public PlusPPSAssetMgt(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	public void init() throws MXException {
		super.init();
	}

	public void clearClassification() throws RemoteException, MXException {
		this.setValueNull("classstructureid",18L);
	}
	public void appValidate() throws MXException, RemoteException {
		super.appValidate();
		// Runs after the inherited checks. It complements the transaction type domain, which
		// requires fixedprice once a type is chosen.
		if(!(isNull("fixedprice")) && isNull("transtype")){
			throw new MXApplicationException("pluspagree", "notNullTransType");
		}
	}
}
