// Stand-in for the host server's psdi.common.commlog.CommLogSet: the records of COMMLOG.
package psdi.common.commlog;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CommLogSet extends MboSet implements CommLogSetRemote
{
    public CommLogSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new CommLog(ms);
    }
}
