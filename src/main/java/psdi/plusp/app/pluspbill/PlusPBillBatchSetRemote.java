/*
 * Remote set contract adding a fetch that skips total recalculation, plus a constant holding the
 * text PLUSPBILLBATCH_BILLLINE.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPBillBatchSetRemote extends MboSetRemote {
	public static final String PLUSPBILLBATCH_BILLLINE = "PLUSPBILLBATCH_BILLLINE";

	public MboRemote getMboWithoutTotalUpdate(int i) throws RemoteException, MXException;
}
