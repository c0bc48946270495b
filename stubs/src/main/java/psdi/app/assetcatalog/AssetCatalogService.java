// Stand-in for the host server's psdi.app.assetcatalog.AssetCatalogService: the asset catalog service.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;

public class AssetCatalogService extends AppService implements AssetCatalogServiceRemote
{
    public AssetCatalogService() throws RemoteException
    {
        super();
    }

    public AssetCatalogService(MXServer mxServer) throws RemoteException
    {
        super(mxServer);
    }

    /** The object a record stands for: the one its object is based on, else its own. */
    public String getCorrectObjectName(MboRemote mbo) throws MXException, RemoteException
    {
        MboSetInfo base = mbo.getThisMboSet().getMboSetInfo().getBaseMboInfo();
        return base != null ? base.getName() : mbo.getName();
    }

    /** The specs of the record's classification, as CLASSSPEC rows. */
    public MboSetRemote generateSpecSet(MboRemote currentMbo) throws MXException, RemoteException
    {
        return currentMbo.getMboSet("$classspec", "CLASSSPEC", "classstructureid = :classstructureid");
    }

    public MboSetRemote generateSpecSet(MboRemote ownerMbo, String labelAttribute, MboRemote classStructMbo) throws MXException, RemoteException
    {
        return classStructMbo.getMboSet("$classspec", "CLASSSPEC", "classstructureid = :classstructureid");
    }

    /** The classification whose id is the path's last step, or null. */
    public MboRemote getClassStructureFromPath(psdi.security.UserInfo userInfo, String path) throws MXException, RemoteException
    {
        MboSetRemote set = getMXServer().getMboSet("CLASSSTRUCTURE", userInfo);
        psdi.mbo.SqlFormat sf = new psdi.mbo.SqlFormat(userInfo, "classificationid = :1");
        sf.setObject(1, "CLASSSTRUCTURE", "CLASSIFICATIONID", path.substring(path.lastIndexOf('\\') + 1));
        set.setWhere(sf.format());
        return set.getMbo(0);
    }
}
