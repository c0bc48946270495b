/*
 * Builds the set of response-plan records, in which getMboInstance makes each row a PlusPRPRecords
 * when the framework loads or adds records.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPRPRecordsSet extends MboSet implements PlusPRPRecordsSetRemote
{
	/**
	 * Constructor
	 */
	public PlusPRPRecordsSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPRPRecords(ms);
	}


}
