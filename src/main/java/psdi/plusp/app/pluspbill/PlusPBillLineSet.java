/*
 * Set class whose records are each created as a PlusPBillLine, so records loaded here carry bill
 * line behavior.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPBillLineSet extends MboSet implements PlusPBillLineSetRemote
{
	public PlusPBillLineSet(MboServerInterface mboserver) throws MXException, RemoteException
	{
		super(mboserver);
	}
	
	/**
	 * Every record loaded or added in this set is a PlusPBillLine.
	 */
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPBillLine(mboset);
	}
}
