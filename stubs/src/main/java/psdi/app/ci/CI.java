// Stand-in for the host server's psdi.app.ci.CI: a record of CI (configuration item).
package psdi.app.ci;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class CI extends Mbo implements CIRemote
{
    public CI(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
