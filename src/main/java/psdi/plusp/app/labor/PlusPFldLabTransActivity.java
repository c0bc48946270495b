/*
 * Field logic for a labor transaction's activity. It lists the owner's ACTIVITY records and, after
 * the inherited action, recalculates the transaction's actual labor price.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.FldLabTransActivity;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldLabTransActivity extends FldLabTransActivity
{
  public PlusPFldLabTransActivity(MboValue mbv) throws MXException, RemoteException
  {
    super(mbv);
  }

  public MboSetRemote getList() throws MXException, RemoteException
  {
    // The inherited list is discarded, so the transaction must have an owner.
    super.getList();
    return getMboValue().getMbo().getOwner().getMboSet("ACTIVITY");
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    ((PlusPLabTrans) getMboValue().getMbo()).updateActualLabPrice();
  }
}
