/*
 * Price record whose add() has an empty body, so the inherited add() is never run for it.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPrices extends Mbo implements PlusPPricesRemote{

	public PlusPPrices(MboSet ms) throws RemoteException {
		super(ms);
	}
	
	public void add() throws MXException, RemoteException
    {
    }

}
