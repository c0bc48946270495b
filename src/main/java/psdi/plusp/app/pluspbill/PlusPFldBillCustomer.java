/*
 * Handles the customer field of a bill batch. Choosing a customer copies its bill-to address onto
 * the batch and clears the agreement. The lookup lists only customers whose status is a synonym of
 * ACTIVE.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcust.PlusPFldCustomer;
import psdi.util.MXException;

public class PlusPFldBillCustomer extends PlusPFldCustomer
{
  public PlusPFldBillCustomer(MboValue mbv)
  {
    super(mbv);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    MboRemote batch = getMboValue().getMbo();
    // This is the first customer from the inherited relationship; when none is found, the batch
    // address is left as it was.
    MboRemote customer = getMboSet().getMbo(0);
    if(customer != null)
    {
      // The customer's street attribute is named billtostreetadd, while the batch's is
      // billtostreetaddr.
      batch.setValue("billtostreetaddr", customer.getString("billtostreetadd"));
      batch.setValue("billtoaddressline2", customer.getString("billtoaddressline2"));
      batch.setValue("billtoaddressline3", customer.getString("billtoaddressline3"));
      batch.setValue("billtocity", customer.getString("billtocity"));
      batch.setValue("billtoregion", customer.getString("billtoregion"));
      batch.setValue("billtocounty", customer.getString("billtocounty"));
      batch.setValue("billtostateprov", customer.getString("billtostateprov"));
      batch.setValue("billtopostalcode", customer.getString("billtopostalcode"));
      batch.setValue("billtocountry", customer.getString("billtocountry"));
    }
    // the agreement belongs to the previous customer, so clear it
    getMboValue("agreement").setValueNull(2L);
  }

    public MboSetRemote getList() throws MXException, RemoteException {
        // Conditions inherited from the base customer field are dropped first, so only the status
        // filter below applies.
        clearConditionalListWhere();
        setListCriteria("status in (select value from synonymdomain where maxvalue='ACTIVE' and domainid='PLUSPCUSTSTATUS')");
        return super.getList();
    }

}
