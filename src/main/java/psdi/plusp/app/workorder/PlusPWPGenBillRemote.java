/*
 * Remote contract for one fee and charge line. It exposes the line's read-only check and its task
 * work order number update.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPWPGenBillRemote extends MboRemote {

	public boolean isReadOnly() throws MXException, RemoteException;
	
	public void setWONumIfAssociatedWithTask() throws RemoteException, MXException;
}
