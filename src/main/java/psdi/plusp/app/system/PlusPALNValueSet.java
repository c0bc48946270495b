/*
 * Alphanumeric domain value set whose only change is to create PlusPALNValue records, so each
 * member rebuilds its valueid during validation.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.ALNValueSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPALNValueSet extends ALNValueSet {

	public PlusPALNValueSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}
	
	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPALNValue(ms);
	}
}
