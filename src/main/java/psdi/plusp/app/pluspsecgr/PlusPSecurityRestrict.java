/*
 * Security restriction object whose init applies flag 7L to the whole record for existing rows
 * marked pluspcustrestr. New rows are left as the parent class sets them.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.signature.SecurityRestrict;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSecurityRestrict extends SecurityRestrict implements MboRemote {
	/**
	 * PlusPSecurityRestrict
	 * 
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPSecurityRestrict(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * Makes existing customer restrictions read-only.
	 */
	public void init() throws MXException {
		super.init();
		try {
			// New rows are skipped even when pluspcustrestr is true, such as the rows just added
			// by resetSecGroupCustRestrictions.
			if (!isNew() && getBoolean("pluspcustrestr")) {
				setFlag(7L, true);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			throw new MXApplicationException("system", "RemoteException");
		}
	}

}
