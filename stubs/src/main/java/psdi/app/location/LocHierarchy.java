// Stand-in for the host server's psdi.app.location.LocHierarchy: a record of LOCHIERARCHY (a location's parent in a system).
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class LocHierarchy extends Mbo
{
    public LocHierarchy(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new row's LOCANCESTOR rows in its system: its location itself, then each parent up the system's saved rows. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        if (!toBeAdded())
            return;
        MboSetRemote rows = getMboSet("$locancestor", "LOCANCESTOR", "1 = 0");
        MboRemote link = this;
        for (String ancestor = getString("location"); ancestor.length() > 0; )
        {
            MboRemote row = rows.add();
            row.setValue("location", getString("location"));
            row.setValue("ancestor", ancestor);
            row.setValue("siteid", getString("siteid"));
            row.setValue("systemid", getString("systemid"));
            ancestor = link == null ? "" : link.getString("parent");
            SqlFormat sf = new SqlFormat(this, "location = :1 and systemid = :systemid and siteid = :siteid");
            sf.setObject(1, "LOCHIERARCHY", "LOCATION", ancestor);
            link = getMboSet("$locparent", "LOCHIERARCHY", sf.format()).getMbo(0);
        }
    }
}
