/*
 * Handles a site field whose lookup is limited to active SITE rows, where choosing a site also
 * sets the organization. action clears the asset or location tied to the old site on applies-to
 * records, then copies orgid from the SITE relationship. setValueFromLookup copies orgid straight
 * from the picked row. getList narrows to the current organization only for location records.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.site.SiteRemote;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSiteID extends MAXTableDomain {
  public PlusPFldSiteID(MboValue mbv) {
    super(mbv);
    setRelationship("SITE", "siteid = :siteid and active = :yes");
    setListCriteria("active = :yes");
    String[] szLocalKeyAttribute = { "siteid" };
    String[] szRemoteKeyAttribute = szLocalKeyAttribute;
    setLookupKeyMapInOrder(szLocalKeyAttribute, szRemoteKeyAttribute);

  }

  /**
   * Set the organization of the selected site and clear the dependent asset or location.
   */
  public void action() throws MXException, RemoteException {
    super.action();
    MboValue mbv = getMboValue();
    // Both guards return quietly when there is no value or owner, before any field is touched.
    if (mbv == null) {
      return;
    }

    Mbo mbo = getMboValue().getMbo();
    if (mbo == null) {
      return;
    }

    String szObjName = mbo.getName();
    // On an applies-to asset record, asset type and number are cleared, asset number becomes
    // required and asset type optional, and the site itself is marked required. The description is
    // then rebuilt.
    if (szObjName.trim().equalsIgnoreCase("PLUSPAPPLASSET")) {
      mbo.setValueNull("assettype", 11L);
      mbo.setValueNull("assetnum", 11L);
      mbo.setFieldFlag("assettype", MboConstants.REQUIRED, false);
      mbo.setFieldFlag("assetnum", MboConstants.REQUIRED, true);
      mbv.setFlag(MboConstants.REQUIRED, true);
      ((PlusPAppliesToAssetRemote)mbo).setDescription();
    }
    else {
      // On an applies-to location record, only the location is cleared before the description is
      // rebuilt.
      if (szObjName.trim().equalsIgnoreCase("PLUSPAPPLLOC")) {
        mbo.setValueNull("location");
        ((PlusPAppliesToLocRemote)mbo).setDescription();
      }
    }

    // The first SITE row matching the new siteid supplies the orgid; if there is none, for example
    // after clearing the site, orgid is left as it was.
    SiteRemote site = (SiteRemote) mbo.getMboSet("SITE", "SITE", "siteid = :siteid").getMbo(0);
    if (site != null) {
      mbo.setValue("orgid", site.getString("orgid"), 11L);
    }

  }

  public MboSetRemote getList() throws MXException, RemoteException {
    String criteria = "active = :yes";
    Mbo mbo = getMboValue().getMbo();
    // only for location checking the orgid
    if (mbo != null && (mbo.getName().trim().equalsIgnoreCase("PLUSPAPPLLOC"))) {
      // The orgid filter is added only when an organization is already set; otherwise all active
      // sites are listed.
      if (!getMboValue().getMbo().isNull("orgid")) {
        criteria += " and orgid = :orgid";
      }
    }
    setListCriteria(criteria);
    return super.getList();
  }

  /**
   * Also set the organization of the looked-up site
   */
  public void setValueFromLookup(MboRemote mbo) throws MXException, RemoteException {
    // orgid is taken from the looked-up site row, so the organization matches the site even before
    // action runs.
    super.setValueFromLookup(mbo);
    getMboValue().getMbo().setValue(
      "orgid",
      mbo.getString("orgid"),
      11L);
  }
}
