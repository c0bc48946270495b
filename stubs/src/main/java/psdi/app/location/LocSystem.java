// Stand-in for the host server's psdi.app.location.LocSystem: a record of LOCSYSTEM (a location hierarchy system).
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class LocSystem extends Mbo implements LocSystemRemote
{
    public LocSystem(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
