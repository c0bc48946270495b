/*
 * Material set whose record factory returns a PlusPWPMaterial in place of the base material class,
 * and which otherwise keeps the behaviour of WPMaterialSet.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WPMaterialSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPWPMaterialSet extends WPMaterialSet implements PlusPWPMaterialSetRemote
{
	public PlusPWPMaterialSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
		super(mboserverinterface);
	}

	/**
	 * The framework calls this factory for each row the set creates or fetches, so every row built
	 * here is a PlusPWPMaterial.
	 */
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPWPMaterial(mboset);
	}
}
