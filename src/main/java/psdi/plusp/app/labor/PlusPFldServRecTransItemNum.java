/*
 * Item number field for service receipt transactions. When the item changes, it sets the list
 * price for the SERVICE line type through PlusPWorkorderUtil before the inherited action runs.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.ServRecTrans;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPFldServRecTransItemNum extends MboValueAdapter
{
  public PlusPFldServRecTransItemNum(MboValue mbv) throws MXException
  {
    super(mbv);
  }

  public void action() throws MXException, RemoteException
  {
    ServRecTrans transaction = (ServRecTrans) getMboValue().getMbo();
    PlusPWorkorderUtil.setPlusPListPriceValue(transaction, "SERVICE");
    super.action();
  }
}
