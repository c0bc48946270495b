/*
 * Remote contract for bill batch records that have a status. It covers setting field access for a
 * given status, cascading a status change with its date, memo and access modifier to child
 * records, validating the status, and reading or setting a revision flag.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public interface PlusPBatchStateful extends StatefulMboRemote, MboRemote {
	
	public void fieldAccessForStatus(String status) throws RemoteException;
	
	public void changeChildrenStatus(String parentStatus, Date dateValue, 
			  							String memo, long accessModifier)throws MXException, RemoteException;
	
	public void validateStatus()throws MXException, RemoteException;
	
	public boolean isRevision() throws RemoteException;
	
	public void setRevision(boolean isRevision) throws RemoteException;
	
}
