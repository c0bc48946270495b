/*
 * Controls the calculation field of a GB transaction. On init the transaction's fields are made
 * editable, and after a change they are made read-only. Both happen only when the owner is a
 * stateful record whose internal status is WAPPR or CLOSE. Every change also resets linePrice to
 * zero.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldGBTransCalculation extends SynonymDomain
{
  public PlusPFldGBTransCalculation(MboValue mbv) throws MXException,
      RemoteException
  {
    super(mbv);
  }

  public void init() throws MXException, RemoteException
  {
    super.init();
    setFieldsReadOnly(false);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    setFieldsReadOnly(true);
    getMboValue("linePrice").setValue(0.0, 2L);
  }

  private void setFieldsReadOnly(boolean readonly) throws MXException,
      RemoteException
  {
    MboRemote gbTransMbo = getMboValue().getMbo();
    MboRemote salesOrderMbo = gbTransMbo.getOwner();

    // A transaction with no owner keeps its field states unchanged.
    if (salesOrderMbo == null)
    {
      return;
    }

    if (salesOrderMbo instanceof StatefulMboRemote)
    {
      String statusValue = salesOrderMbo.getString("status");
      String statusListName = ((StatefulMboRemote)salesOrderMbo).getStatusListName();
      // The stored status is translated to its internal value, so site synonyms of WAPPR and CLOSE
      // also match.
      String internalStatusValue = getTranslator().toInternalString(statusListName, statusValue, salesOrderMbo);
      
      if ("WAPPR".equalsIgnoreCase(internalStatusValue)
          || "CLOSE".equalsIgnoreCase(internalStatusValue))
      {
        ((PlusPGBTrans)getMboValue().getMbo()).setFieldsReadOnly(readonly);
      }
    }
    
  }

  public MboSetRemote getList() throws MXException, RemoteException
  {
    // The filter tests maxvalue, so every synonym of FIXED is left out of the lookup, not only the
    // literal value.
    this.setListCriteria("maxvalue <> 'FIXED' and domainid='PLUSPGBCALC'");
    return super.getList();
  }
}
