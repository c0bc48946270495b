// Stand-in for the host server's psdi.app.assetcatalog.ClassStructure: a record of CLASSSTRUCTURE, a node of the classification hierarchy.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class ClassStructure extends Mbo
{
    public ClassStructure(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The CLASSUSEWITH row of the relationship that names the requesting object, or null. */
    public MboRemote getUseWith(String relName) throws MXException, RemoteException
    {
        return getMboSet(relName).getMbo(0);
    }

    /** A new classification's CLASSANCESTOR rows: itself, then each saved classification up its parent chain. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        if (!toBeAdded())
            return;
        MboSetRemote rows = getMboSet("$classancestor", "CLASSANCESTOR", "1 = 0");
        for (MboRemote cs = this; cs != null; )
        {
            MboRemote row = rows.add();
            row.setValue("classstructureid", getString("classstructureid"));
            row.setValue("ancestor", cs.getString("classstructureid"));
            SqlFormat sf = new SqlFormat(this, "classstructureid = :1");
            sf.setObject(1, "CLASSSTRUCTURE", "CLASSSTRUCTUREID", cs.getString("parent"));
            cs = cs.isNull("parent") ? null : getMboSet("$classparent", "CLASSSTRUCTURE", sf.format()).getMbo(0);
        }
    }
}
