// Stand-in for the host server's psdi.app.workorder.WOSet: a set of WORKORDER.
package psdi.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;

public class WOSet extends MboSet implements MboSetRemote
{
    public WOSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new WO(ms);
    }
}
