/*
 * Tool set whose factory builds each row as a PlusPWPTool, so copy, save and pricing use the PlusP
 * overrides.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WPToolSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPWPToolSet extends WPToolSet implements PlusPWPToolSetRemote
{
	public PlusPWPToolSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
		super(mboserverinterface);
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		// PlusPWPTool's copy casts its result to this class, which holds when the target set also
		// builds its rows here.
		return new PlusPWPTool(mboset);
	}
}
