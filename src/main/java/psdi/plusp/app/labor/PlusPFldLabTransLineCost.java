/*
 * Line cost field for labor transactions. It sets flag 512L on the value at init, and after the
 * inherited action it re-prices the transaction through updateActualLabPrice.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.FldLabTransLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldLabTransLineCost extends FldLabTransLineCost
{
  public PlusPFldLabTransLineCost(MboValue mbv)
  {
    super(mbv);
  }

  public void initValue() throws MXException, RemoteException
  {
    super.initValue();
    getMboValue().setFlag(512L, true);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    ((PlusPLabTrans) getMboValue().getMbo()).updateActualLabPrice();
  }
}
