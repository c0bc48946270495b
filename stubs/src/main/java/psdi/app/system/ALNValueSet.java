// Stand-in for the host server's psdi.app.system.ALNValueSet: the records of ALNDOMAIN.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ALNValueSet extends MboSet implements ALNValueSetRemote
{
    public ALNValueSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ALNValue(ms);
    }
}
