/*
 * Checks the street direction suffix against its synonym domain. Once a suffix is set, the
 * direction prefix is cleared, so the two are not kept together.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldStAddrDirSfx extends SynonymDomain {

	/**
	 * Constructor
	 * @param mboValue
	 */
	public PlusPFldStAddrDirSfx(MboValue mboValue)
	{
		super(mboValue);
	}

	/**
	 * Action: null out staddrdirprfx
	 */
	@Override
	public void action() throws MXException, RemoteException 
	{
		super.action();

		MboValue mvStAddrDirSfx = getMboValue();
		// Clearing the suffix leaves an existing prefix untouched.
		if(!mvStAddrDirSfx.isNull())
			mvStAddrDirSfx.getMbo().setValueNull("staddrdirprfx", 11L);
	}
}
