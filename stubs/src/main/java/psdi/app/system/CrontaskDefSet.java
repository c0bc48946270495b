// Stand-in for the host server's psdi.app.system.CrontaskDefSet: the set of CRONTASKDEF.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class CrontaskDefSet extends MboSet implements CrontaskDefSetRemote
{
    public CrontaskDefSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new CrontaskDef(ms);
    }
}
