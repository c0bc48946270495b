package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

/**
 * Set of virtual <code>PlusPBatchStatus</code> MBOs used to change the
 * status of a bill batch.
 */
public class PlusPBatchStatusSet extends ChangeStatusSet implements NonPersistentMboSetRemote
{
  /**
   * Constructor: Provide access to super class.
   *
   * @param ms MBO server.
   */
  public PlusPBatchStatusSet(MboServerInterface ms) throws MXException, java.rmi.RemoteException
  {
    super(ms);
  }

  /***
   * @see psdi.mbo.MboSet#getMboInstance(psdi.mbo.MboSet)
   */
  protected Mbo getMboInstance(MboSet ms) throws MXException, java.rmi.RemoteException
  {
  	return new PlusPBatchStatus(ms);
  }

  /**
   * Returns the batch with the status row's billbatchnum, read through a new PLUSPBILLBATCH set
   * opened with this user's info.
   */
  protected MboSetRemote getMboIntoSet(MboRemote mbo) throws MXException, java.rmi.RemoteException
  {
  	MboSetRemote assocSet = this.getMboServer().getMboSet("PLUSPBILLBATCH", getUserInfo());
    assocSet.setWhere((new SqlFormat(mbo, "billbatchnum = :billbatchnum")).format());
    // Reset so the new where clause takes effect before the set is returned.
    assocSet.reset();
    return assocSet;
	}
}
