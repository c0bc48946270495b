// Stand-in for the host server's psdi.app.recontask.ReconTaskLink: a record of RECONTASKLINK.
package psdi.app.recontask;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskLink extends Mbo implements ReconTaskLinkRemote
{
    public ReconTaskLink(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
