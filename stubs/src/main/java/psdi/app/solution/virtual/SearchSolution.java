// Stand-in for the host server's psdi.app.solution.virtual.SearchSolution: a row of the solution search dialog.
package psdi.app.solution.virtual;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;

public class SearchSolution extends NonPersistentMbo
{
    public SearchSolution(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
