package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * Interface for the Agreement Status Mbo.
 */



public interface PlusPAgreeStatusMboRemote extends StatefulMboRemote  {


	/**
	 * Returns true if the status of the top agreement makes it read-only.
	 *
	 * @return boolean
	 * @exception MXException
	 * @exception RemoteException
	 */
	public boolean isReadOnlyStatus() throws MXException, RemoteException;

}
