/*
 * Tells the inherited classification checks which object to classify against: ASSET for
 * asset-management records, the record's own objectname for service agreements and SLAs, and the
 * inherited default otherwise.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldClassStructureId;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldServiceAgreementClassStructureId extends FldClassStructureId {
  public PlusPFldServiceAgreementClassStructureId(MboValue title) throws MXException, RemoteException {
    super(title);
  }

    /**
   * get the classification type for this mbo
   */
  @Override
  public String getObjectName() throws MXException, RemoteException {
    MboRemote mbo = getMboValue().getMbo();
    mbo.getName();

    String objectName = null;
    // The asset-management test comes first, so it wins over the later checks.
    if (mbo.isBasedOn("PLUSPPSASSETMGT")) {
      objectName = "ASSET";
    }
    else if (mbo.isBasedOn("PLUSPSERVAGREE") || mbo.isBasedOn("SLA")) {
      // Because the classification follows objectname, changing the object name changes which
      // classifications are valid.
      objectName = mbo.getString("objectname");
    }
    else {
      objectName = super.getObjectName();
    }
    return objectName;
  }
}
