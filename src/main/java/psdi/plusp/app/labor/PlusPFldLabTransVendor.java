/*
 * Vendor field for labor transactions. After the inherited vendor action it re-prices the owning
 * transaction, which must be a PlusPLabTrans for the cast to succeed.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.FldLabTransVendor;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldLabTransVendor extends FldLabTransVendor
{
  public PlusPFldLabTransVendor(MboValue mbo) throws RemoteException, MXException
  {
    super(mbo);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    ((PlusPLabTrans) getMboValue().getMbo()).updateActualLabPrice();
  }
}
