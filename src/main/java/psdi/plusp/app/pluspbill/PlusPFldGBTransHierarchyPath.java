/*
 * Lets a user enter a classification hierarchy path for a GB transaction and turns it into a
 * classstructureid. A blank path clears the id. A non-blank path is resolved through the asset
 * catalog service and rejected with an invalidPath error when no class structure matches. On load,
 * the path is filled from the related class structure, the reverse of the class-structure field,
 * which writes the path when the id is set.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.AssetCatalogServiceRemote;
import psdi.app.assetcatalog.FldClassStructureHierarchyPath;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldGBTransHierarchyPath extends FldClassStructureHierarchyPath
{
  public PlusPFldGBTransHierarchyPath(MboValue mbo) throws MXException
  {
    super(mbo);
    setRelationship("CLASSSTRUCTURE", "classstructureid=:classstructureid");
    String[] keyOrder =
    {
      "classstructureid"
    };
    String[] keyOrder2 =
    {
      "classstructureid"
    };
    setLookupKeyMapInOrder(keyOrder, keyOrder2);
  }

  @Override
  public void validate() throws MXException, RemoteException
  {
    if (this.getMboValue().isNull())
    {
      this.getMboValue("classstructureid").setValueNull(3L);
    }
    else
    {
      AssetCatalogServiceRemote acs = (AssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG");
      MboRemote classStructure = acs.getClassStructureFromPath(this.getMboValue().getMbo().getUserInfo(), this.getMboValue().getString());
      if (classStructure == null)
      {
        Object[] params =
        {
          this.getMboValue().getString()
        };
        if (BidiUtils.isBidiEnabled())
        {
          // With bidirectional text enabled, the path is wrapped for the user's language before it
          // goes into the message.
          params[0] = BidiUtils.buildAndPush("", "", (String) params[0], this.getMboValue().getMbo().getUserInfo().getLangCode());
        }
        throw new MXApplicationException("assetcatalog", "invalidPath", params);
      }

      this.getMboValue("classstructureid").setValue(classStructure.getString("classstructureid"), 3L);
    }
  }
  @Override
  public void initValue() throws MXException, RemoteException{
    MboRemote classStructure = this.getMboValue().getMbo().getMboSet("CLASSSTRUCTURE").getMbo(0);
    if (classStructure != null)
        this.getMboValue().setValue(classStructure.getString("hierarchyPath"), 11L);

  }
}
