/*
 * Remote set contract whose one added method changes status across the set, taking a date, a memo
 * and an access modifier.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPBatchStatefulSet extends MboSetRemote {
	
	public void changeStatus(String newStatus, Date statusDate, String memo,
							 long accessModifier) throws RemoteException, MXException;
	
}
