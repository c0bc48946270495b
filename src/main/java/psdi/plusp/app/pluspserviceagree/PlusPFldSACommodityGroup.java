/*
 * Reuses the customer-agreement commodity-group field, listing only service groups whose
 * servicetype is a synonym of BOTH or PROVIDE.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPFldCommodityGroup;

public class PlusPFldSACommodityGroup extends PlusPFldCommodityGroup {

  public PlusPFldSACommodityGroup(MboValue mbo) throws java.rmi.RemoteException {
    // String szGroup, String szListCriteria
    super(mbo, null, "isservice = :yes and servicetype in "
        + "(select value from synonymdomain where maxvalue ='BOTH' or maxvalue='PROVIDE')");
  }
}
