// Stand-in for the host server's psdi.app.sla.virtual.SLAChangeStatusSet: the set that changes an SLA's status.
package psdi.app.sla.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatus;
import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public class SLAChangeStatusSet extends ChangeStatusSet implements SLAChangeStatusSetRemote
{
    public SLAChangeStatusSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ChangeStatus(ms);
    }

    protected MboSetRemote getMboIntoSet(MboRemote mbo) throws MXException, RemoteException
    {
        return mbo.getThisMboSet();
    }

    protected void changeMboStatus(MboRemote mbo, MboRemote statusMbo) throws MXException, RemoteException
    {
        ((StatefulMboRemote) mbo).changeStatus(statusMbo.getString("status"), statusMbo.getDate("statusdate"), statusMbo.getString("memo"));
    }
}
