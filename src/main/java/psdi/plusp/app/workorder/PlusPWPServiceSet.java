/*
 * Service set whose factory makes each record it builds a PlusPWPService, so copies and saves in
 * the set use the PlusP pricing logic.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WPServiceSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPWPServiceSet extends WPServiceSet implements PlusPWPServiceSetRemote
{
	public PlusPWPServiceSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
		super(mboserverinterface);
	}

	/**
	 * Called by the framework for each new or fetched row.
	 */
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPWPService(mboset);
	}
}
