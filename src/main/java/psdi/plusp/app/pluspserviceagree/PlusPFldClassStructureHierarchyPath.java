/*
 * Extends the class structure hierarchy path field so that, after initialization, the value is
 * read-only exactly when the direct owner is a PLUSPSERVAGREE record whose isActive returns true.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldClassStructureHierarchyPath;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldClassStructureHierarchyPath extends
  FldClassStructureHierarchyPath
{
  public PlusPFldClassStructureHierarchyPath(MboValue mboValToLookup)
    throws MXException
  {
    super(mboValToLookup);
  }

  public void initValue() throws MXException, RemoteException
  {
    super.initValue();
    MboRemote mbo = getMboValue().getMbo().getOwner();
    // Without such an owner, the read-only state left by the parent is untouched.
    if (mbo != null && mbo.isBasedOn("PLUSPSERVAGREE"))
    {
      PlusPServiceAgreementRemote sloag = (PlusPServiceAgreementRemote) mbo;
      getMboValue().setReadOnly(sloag.isActive());
    }
  }
}
