/*
 * Set behind the line status change dialog; it creates PlusPLineStatus rows and finds the bill
 * line a status change applies to.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusPLineStatusSet extends
        ChangeStatusSet
    implements NonPersistentMboSetRemote
{

    public PlusPLineStatusSet(MboServerInterface ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException
    {
        return new PlusPLineStatus(mboset);
    }

    protected MboSetRemote getMboIntoSet(MboRemote mbo)
        throws MXException, RemoteException
    {
        MboSetRemote mboset = getMboServer().getMboSet("PLUSPBILLLINE", getUserInfo());
        // SqlFormat takes PLUSPBILLLINEID from the given row, so the query selects the line with
        // that id. reset runs the query, and the owner is copied so the line sees the same parent
        // as the dialog row.
        mboset.setWhere((new SqlFormat(mbo, "PLUSPBILLLINEID = :PLUSPBILLLINEID")).format());
        mboset.reset();
        mboset.setOwner(mbo.getOwner());
        return mboset;
    }
}
