/*
 * Business object that adds no behavior of its own, inheriting everything from Mbo behind
 * PlusPCustAuthRemote.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCustAuth extends Mbo implements PlusPCustAuthRemote {

	public PlusPCustAuth(MboSet ms) throws MXException, RemoteException {
		super(ms); 
	}

}
