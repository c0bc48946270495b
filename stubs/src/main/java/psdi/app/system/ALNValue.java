// Stand-in for the host server's psdi.app.system.ALNValue: a record of ALNDOMAIN in the domains app.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class ALNValue extends Mbo implements ALNValueRemote
{
    public ALNValue(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
