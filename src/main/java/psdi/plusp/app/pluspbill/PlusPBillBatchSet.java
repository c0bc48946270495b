/*
 * Bill batch set that recomputes a batch's totals each time a record is fetched with getMbo, and
 * creates PlusPBillBatch records through getMboInstance. getMboWithoutTotalUpdate returns the same
 * record without that recalculation.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPBillBatchSet extends MboSet implements PlusPBillBatchSetRemote
{
	public PlusPBillBatchSet(MboServerInterface mboserver) throws MXException, RemoteException
	{
		super(mboserver);
	}
	
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPBillBatch(mboset);
	}
	/**
	 * Use this where a fetch must leave the stored totals as they are.
	 */
	public MboRemote getMboWithoutTotalUpdate(int i) throws RemoteException, MXException{
		return super.getMbo(i);
	}
	public MboRemote getMbo()
	{
		MboRemote oMbo = super.getMbo();

		if (oMbo != null)
			oMbo = updateTotals(oMbo);
		return oMbo;
	}
	public MboRemote getMbo(int i) throws MXException, RemoteException
	{
		MboRemote oMbo = super.getMbo(i);
		
        if (oMbo != null)
            oMbo = updateTotals(oMbo);
        return oMbo;
	}
	
	/**
	 * The cast holds because getMboInstance creates only PlusPBillBatch. Exceptions are printed
	 * and the record is returned either way, since getMbo() declares no checked exceptions to pass
	 * them through.
	 */
	private MboRemote updateTotals(MboRemote oMbo){
		PlusPBillBatch oBillBatch = (PlusPBillBatch)oMbo;
		try {
			oBillBatch.updateBillBatchTotals();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MXException e) {
			e.printStackTrace();
		}
		return oMbo;
	}
}
