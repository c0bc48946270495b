// Stand-in for the host server's psdi.app.solution.SolutionSet: the set of SOLUTION.
package psdi.app.solution;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class SolutionSet extends MboSet implements SolutionSetRemote
{
    public SolutionSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
