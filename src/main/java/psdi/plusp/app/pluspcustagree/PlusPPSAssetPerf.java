/*
 * Price schedule record that adds no behaviour beyond PlusPPriceSchedRevDup and its remote
 * interface.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPSAssetPerf extends PlusPPriceSchedRevDup
		implements MboConstants, PlusPPSAssetPerfRemote {

	public PlusPPSAssetPerf(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

}
