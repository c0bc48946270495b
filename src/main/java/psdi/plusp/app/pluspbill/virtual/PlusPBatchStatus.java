package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.common.virtual.ChangeStatus;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Virtual MBO used to change the status of a bill batch.
 */
public class PlusPBatchStatus extends ChangeStatus implements NonPersistentMboRemote
{
  private static final String[] alwaysReadOnly =
  { "billbatchnum", "ORGID" };

  /**
   * Constructor: Provide access to super class.
   *
   * @param ms MboSet containing this instance.
   */
  public PlusPBatchStatus(MboSet ms) throws MXException, java.rmi.RemoteException
  {
    super(ms);
  }

  /**
   * Add: initialize fields.
   *
   * @exception MXException
   * @exception RemoteException
   */
  public void add() throws MXException, java.rmi.RemoteException
  {
    super.add();

    // Fields are copied only when the row has an owning batch; otherwise it keeps whatever
    // super.add() set.
    MboRemote parent = getOwner();
    if (parent != null)
    {
    	long flags = 11L;
      Date systemDate = MXServer.getMXServer().getDate();
      String parentStatus = parent.getString("status");
      String parentBillBatchNum = parent.getString("billbatchnum");
      String parentOrgId = parent.getString("orgid");

      //join bill batch id
      setValue("PLUSPBILLBATCHID", parent.getUniqueIDValue(), flags);
      //join current date
      setValue("ASOFDATE", systemDate, flags);
      // CURSTATUS records the batch status as it is when the row is added, before any change is
      // applied.
      setValue("CURSTATUS", parentStatus, flags);
      setValue("billbatchnum", parentBillBatchNum, flags);
      setValue("ORGID", parentOrgId, flags);

      //join descriptions
      setValue("DESCRIPTION", parent.getString("description"), flags);
      setValue("DESCRIPTION_LONGDESCRIPTION", parent.getString("description_longdescription"), flags);

      // billbatchnum and ORGID become read-only only after they are copied, so the row stays tied
      // to the batch it was opened from.
      setFieldFlag(alwaysReadOnly, 7L, true);
    }
  }
}
