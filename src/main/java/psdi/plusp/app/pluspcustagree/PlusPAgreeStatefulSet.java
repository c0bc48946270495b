package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * Interface for anyone that can change the status of a PluspAgreeStateful.
 */

public interface PlusPAgreeStatefulSet extends MboSetRemote {
    /**
	 * @param memo
	 * @throws RemoteException
	 */
	public void changeStatus(String status, Date statusDate, String memo, long modifier) throws
    	RemoteException, MXException;

}
