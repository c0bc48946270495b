// Stand-in for the host server's psdi.app.system.NUMValue: a record of NUMERICDOMAIN in the domains app.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class NUMValue extends Mbo implements NUMValueRemote
{
    public NUMValue(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
