// Stand-in for the host server's psdi.app.solution.Solution: a record of SOLUTION.
package psdi.app.solution;

import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class Solution extends Mbo implements SolutionRemote
{
    public Solution(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Adds a service request that names this solution. */
    public void newSR() throws MXException, RemoteException
    {
        getMboSet("$newsr", "SR", "1 = 0").add().setValue("solution", getString("solution"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
