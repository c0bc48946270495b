// Stand-in for the host server's psdi.app.system.CrontaskDef: a record of CRONTASKDEF.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class CrontaskDef extends Mbo implements CrontaskDefRemote
{
    public CrontaskDef(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
