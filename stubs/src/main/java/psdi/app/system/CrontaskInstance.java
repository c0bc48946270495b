// Stand-in for the host server's psdi.app.system.CrontaskInstance: a record of CRONTASKINSTANCE.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class CrontaskInstance extends Mbo implements CrontaskInstanceRemote
{
    public CrontaskInstance(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
