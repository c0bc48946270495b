// Stand-in for the host server's psdi.app.sla.SLAKPI: a record of SLAKPI.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class SLAKPI extends Mbo implements SLAKPIRemote
{
    public SLAKPI(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
