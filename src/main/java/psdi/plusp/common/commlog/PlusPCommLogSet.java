/*
 * Makes each communication log record in this set a PlusPCommLog, so recipients for a log owned by
 * a bulletin board with a customer association follow the customized rules, while other logs keep
 * the base behaviour.
 */
package psdi.plusp.common.commlog;

import java.rmi.RemoteException;

import psdi.common.commlog.CommLogSet;
import psdi.common.commlog.CommLogSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCommLogSet extends CommLogSet implements CommLogSetRemote {
	
	private static final long serialVersionUID = -7207592009545565807L;

	/**
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPCommLogSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPCommLog(ms);
	}
}
