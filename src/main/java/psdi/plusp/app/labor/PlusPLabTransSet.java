/*
 * Labor transaction set whose rows are PlusPLabTrans objects. It can copy contract, vendor, skill
 * level, craft and labor code from a labor set into this set.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.LabTransSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetListenable;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPLabTransSet extends LabTransSet implements PlusPLabTransSetRemote, MboSetListenable
{

	public PlusPLabTransSet(MboServerInterface mboserverinterface) throws MXException, RemoteException
	{
		super(mboserverinterface);
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		// Every row is a PlusPLabTrans, which the field classes' casts rely on.
		return new PlusPLabTrans(mboset);
	}

	public void copyLaborToLabTransSet(MboSetRemote laborMboSet) throws MXException, RemoteException
	{
		// One array serves as both source and target names, so each labor field fills the
		// transaction field with the same name.
		String[] fields = new String[] {"contractnum", "vendor", "skilllevel", "craft", "laborcode"};
		copy(laborMboSet, fields, fields);
	}
}
