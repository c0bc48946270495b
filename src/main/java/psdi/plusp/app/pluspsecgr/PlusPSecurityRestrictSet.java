/*
 * Restriction set whose only change is the object factory. Every record it loads or adds is a
 * PlusPSecurityRestrict, so the pluspcustrestr check in init applies to each row of this set.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.signature.SecurityRestrictSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSecurityRestrictSet extends SecurityRestrictSet implements PlusPSecurityRestrictSetRemote {
	/**
	 * PlusPSecurityRestrictSet
	 * 
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPSecurityRestrictSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPSecurityRestrict(ms);
	}

}
