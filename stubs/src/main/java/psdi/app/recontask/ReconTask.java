// Stand-in for the host server's psdi.app.recontask.ReconTask: a record of RECONTASK.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTask extends Mbo implements ReconTaskRemote
{
    public ReconTask(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
