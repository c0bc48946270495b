/*
 * Set that holds PlusPPrices records, where getMboInstance makes each row a PlusPPrices tied to
 * this set; it adds no other behaviour.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPricesSet extends MboSet implements PlusPPricesSetRemote{

	public PlusPPricesSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
    {
        return new PlusPPrices(this);
    }

}
