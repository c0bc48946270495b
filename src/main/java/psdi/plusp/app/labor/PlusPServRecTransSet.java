/*
 * Service receipt transaction set whose rows are created as PlusPServRecTrans objects, so each row
 * carries that class's pricing and save logic.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.ServRecTransSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPServRecTransSet extends ServRecTransSet implements PlusPServRecTransSetRemote
{
	public PlusPServRecTransSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}
	

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPServRecTrans(mboset);
	}
}
