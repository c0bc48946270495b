/*
 * Remote interface that exposes updatePrice, so a copied service line can be repriced through its
 * remote type.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WPServiceRemote;
import psdi.util.MXException;

public interface PlusPWPServiceRemote extends WPServiceRemote
{
	public void updatePrice()
		throws RemoteException, MXException;
}
