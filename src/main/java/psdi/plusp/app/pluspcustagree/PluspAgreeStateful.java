/*
 * Status-aware record contract that adds to StatefulMboRemote: status-driven field access,
 * cascading a status change to children, status validation, and a revision flag with its setter.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public interface PluspAgreeStateful extends StatefulMboRemote
{
	public void fieldAccessForStatus(String status) throws RemoteException;
	public void changeChildrenStatus(String status, Date date, String memo, long accessModifier) throws MXException, RemoteException;
	public void validateStatus() throws MXException, RemoteException;
	boolean isRevision() throws RemoteException;
    void setRevision(boolean revision) throws RemoteException;
	
}
