/*
 * Checks the street direction prefix against its synonym domain. Once a prefix is set, the
 * direction suffix is cleared, so the two are not kept together.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldStAddrDirPrfx extends SynonymDomain {

	/**
	 * Constructor
	 * @param mboValue
	 */
	public PlusPFldStAddrDirPrfx(MboValue mboValue)
	{
		super(mboValue);
	}

	/**
	 * Action: null out staddrdirsfx
	 */
	@Override
	public void action() throws MXException, RemoteException 
	{
		super.action();

		MboValue mvStAddrDirPrfx = getMboValue();
		// Clearing the prefix leaves an existing suffix untouched.
		if(!mvStAddrDirPrfx.isNull())
			mvStAddrDirPrfx.getMbo().setValueNull("staddrdirsfx", 11L);
	}
}
