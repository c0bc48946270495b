// Stand-in for the host server's psdi.app.assetcatalog.AssetCatalogServiceRemote: a remote interface.
package psdi.app.assetcatalog;

import psdi.server.AppServiceRemote;

public interface AssetCatalogServiceRemote extends AppServiceRemote
{
    String getCorrectObjectName(psdi.mbo.MboRemote mbo) throws psdi.util.MXException, java.rmi.RemoteException;

    psdi.mbo.MboRemote getClassStructureFromPath(psdi.security.UserInfo userInfo, String path) throws psdi.util.MXException, java.rmi.RemoteException;
}
