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

    /** A rule added under its task takes the task's name. */
    public void add() throws MXException, RemoteException
    {
        if (getOwner() != null && getOwner().isBasedOn("RECONTASK"))
            setValue("taskname", getOwner().getString("taskname"), NOACCESSCHECK);
    }
}
