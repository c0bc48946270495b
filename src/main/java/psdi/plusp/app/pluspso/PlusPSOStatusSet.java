/*
 * Status history set. getMboInstance builds each record as a PlusPSOStatus, which fills itself
 * from its owner in add.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSOStatusSet extends MboSet implements PlusPSOStatusSetRemote
{

	public PlusPSOStatusSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPSOStatus(ms);
	}

}
