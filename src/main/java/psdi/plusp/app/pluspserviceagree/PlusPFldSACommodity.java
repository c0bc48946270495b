/*
 * Reuses the customer-agreement commodity field for service agreements, listing only commodities
 * whose isservice is yes and searching by description.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPFldCommodity;
import psdi.util.MXException;

public class PlusPFldSACommodity extends PlusPFldCommodity {

  public PlusPFldSACommodity(MboValue mbo) throws MXException, java.rmi.RemoteException {
    // String szGroup, String szListCriteria, String szSearchKey
    super(mbo, null, "isservice=:yes", "description");
  }
}
