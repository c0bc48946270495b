// Stand-in for the host server's psdi.app.assetcatalog.ClassStructureSet: the set of CLASSSTRUCTURE; a lookup from a record shows the classifications that may be used with its object.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public abstract class ClassStructureSet extends MboSet implements ClassStructureSetRemote
{
    public ClassStructureSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    private MboRemote originatingObject;
    protected String originatingOrgId;
    protected String originatingSiteId;

    public void setOriginatingObject(MboRemote mbo) throws MXException, RemoteException
    {
        originatingObject = mbo;
        MboSetInfo info = mbo.getThisMboSet().getMboSetInfo();
        originatingOrgId = info.getMboValueInfo("ORGID") == null ? null : mbo.getString("orgid");
        originatingSiteId = info.getMboValueInfo("SITEID") == null ? null : mbo.getString("siteid");
    }

    /** The where that keeps the classifications used with the originating object's object. */
    public String getUseWithSql() throws MXException, RemoteException
    {
        if (originatingObject == null)
            return "1=1";
        SqlFormat sf = new SqlFormat("classstructureid in (select classstructureid from classusewith where objectname = :1)");
        sf.setObject(1, "CLASSUSEWITH", "OBJECTNAME", originatingObject.getName());
        return sf.format();
    }
}
