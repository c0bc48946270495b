// Stand-in for the host server's psdi.app.system.NUMValueSet: the records of NUMERICDOMAIN.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class NUMValueSet extends MboSet implements NUMValueSetRemote
{
    public NUMValueSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new NUMValue(ms);
    }
}
