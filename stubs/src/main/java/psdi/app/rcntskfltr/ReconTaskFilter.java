// Stand-in for the host server's psdi.app.rcntskfltr.ReconTaskFilter: a record of RECONTASKFILTER.
package psdi.app.rcntskfltr;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconTaskFilter extends Mbo implements ReconTaskFilterRemote
{
    public ReconTaskFilter(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
