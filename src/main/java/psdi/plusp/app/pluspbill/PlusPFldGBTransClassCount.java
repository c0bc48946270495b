/*
 * Recomputes the owning GB transaction's line price whenever the class count changes; the record
 * must be a PlusPGBTrans for the cast to succeed.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldGBTransClassCount extends MboValueAdapter
{
  public PlusPFldGBTransClassCount(MboValue mbo) throws MXException,
      RemoteException
  {
    super(mbo);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    ((PlusPGBTrans)getMboValue().getMbo()).updateLinePrice();
  }
}
