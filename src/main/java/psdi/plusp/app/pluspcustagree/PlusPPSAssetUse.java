/*
 * Price schedule record whose validation rejects a fixedprice value when transtype is empty.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPPSAssetUse extends PlusPPriceSchedRevDup implements MboConstants, PlusPPSAssetUseRemote {

	public PlusPPSAssetUse(MboSet ms) throws MXException, RemoteException {
	super(ms);
	}

	public void appValidate() throws MXException, RemoteException {
		super.appValidate();
		// Checked after super.appValidate, so inherited errors are reported first.
		if(!(isNull("fixedprice")) && isNull("transtype")){
			throw new MXApplicationException("pluspagree", "notNullTransType");
		}
	}

}
