/*
 * Extends receipt input so that service receipts and service returns get a list price. Both
 * methods first create the row through the base class. If the new row is based on SERVRECTRANS,
 * they pass it to setPlusPListPriceValue with the value "SERVICE".
 */
package psdi.plusp.app.po.virtual;

import java.rmi.RemoteException;

import psdi.app.po.virtual.ReceiptInput;
import psdi.app.po.virtual.ReceiptInputRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPReceiptInput extends ReceiptInput implements ReceiptInputRemote {

	public PlusPReceiptInput(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * create a new receipt mbo
	 * 
	 * @param poline
	 *            matrecsvcrectrans's parent
	 */
	@Override
	public MboRemote createReceipt(MboSetRemote poline) throws MXException, RemoteException {
		MboRemote mbo = super.createReceipt(poline);
        // Null results and rows not based on SERVRECTRANS are returned unchanged.
        if(mbo != null && mbo.isBasedOn("SERVRECTRANS")){
            PlusPWorkorderUtil.setPlusPListPriceValue(mbo, "SERVICE");
        }
	    return mbo;
	}
	
	/**
	 * create a new return mbo
	 * 
	 * @param poline
	 *            matrecsvcrectrans's parent
	 */
	@Override
	public MboRemote createReturnReceipt(MboSetRemote poline) throws MXException, RemoteException {
		MboRemote mbo = super.createReturnReceipt(poline);
        // The same check as on receipts, so returns are priced the same way.
        if(mbo != null && mbo.isBasedOn("SERVRECTRANS")){
            PlusPWorkorderUtil.setPlusPListPriceValue(mbo, "SERVICE");
        }
		return mbo;
	}
}
