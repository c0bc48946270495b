/*
 * A receipt input set whose only change is to build PlusPReceiptInput rows, so receipts made
 * through it get the service list-price step.
 */
package psdi.plusp.app.po.virtual;

import java.rmi.RemoteException;

import psdi.app.po.virtual.ReceiptInputSet;
import psdi.app.po.virtual.ReceiptInputSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReceiptInputSet extends ReceiptInputSet implements ReceiptInputSetRemote {

	public PlusPReceiptInputSet(MboServerInterface msi) throws MXException, RemoteException {
		super(msi);
	}
	
	/**
	 * creates matrecsvcrectrans Mbo
	 */
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
		return new PlusPReceiptInput(mboset);
	}
	
}
