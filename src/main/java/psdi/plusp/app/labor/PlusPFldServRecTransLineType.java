/*
 * Line type field for service receipt transactions. After the inherited action it recomputes the
 * list price for the SERVICE line type through PlusPWorkorderUtil.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPFldServRecTransLineType extends MboValueAdapter
{
  public PlusPFldServRecTransLineType(MboValue mbv)
  {
    super(mbv);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    MboRemote mbo = getMboValue().getMbo();
    PlusPWorkorderUtil.setPlusPListPriceValue(mbo, "SERVICE");
  }
}
