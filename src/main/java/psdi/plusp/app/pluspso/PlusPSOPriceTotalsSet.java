/*
 * A set whose records are built as PlusPSOPriceTotals objects. It implements plain MboSetRemote
 * rather than its own remote interface.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPSOPriceTotalsSet extends MboSet implements MboSetRemote
{
	public PlusPSOPriceTotalsSet(MboServerInterface ms) throws RemoteException
	{
		super(ms);
	}
	
	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException 
	{
		return new PlusPSOPriceTotals(ms);
	}

}
