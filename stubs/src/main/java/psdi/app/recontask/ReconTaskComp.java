// Stand-in for the host server's psdi.app.recontask.ReconTaskComp: a record of RECONTASKCOMP.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskComp extends Mbo implements ReconTaskCompRemote
{
    public ReconTaskComp(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
