/*
 * Handles the organization field. The lookup is limited to active ORGANIZATION rows keyed by
 * orgid, and any change clears the record's site.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldOrgID extends MAXTableDomain {

  /**
   * Creates a new PlusPFldOrgID
   * 
   * @param owner
   */
  public PlusPFldOrgID(MboValue owner) {
    super(owner);
    setRelationship("ORGANIZATION", "orgid = :orgid and active = :yes");
    setListCriteria("active=:yes");
    String[] szLocalKeyAttribute = { "orgid" };
    String[] szRemoteKeyAttribute = { "orgid" };
    setLookupKeyMapInOrder(szLocalKeyAttribute, szRemoteKeyAttribute);

  }

  /**
   * Clear the site field if the organization is changed.
   */
  public void action() throws MXException, RemoteException {
    super.action();
    Mbo mbo = getMboValue().getMbo();

    // Without an owning record, there is no site to clear.
    if (mbo == null) {
      return;
    }

    // Clearing the site means a site chosen under the previous organization is not kept.
    mbo.setValue("siteid", (String) null, MboConstants.NOACCESSCHECK);
  }
}
