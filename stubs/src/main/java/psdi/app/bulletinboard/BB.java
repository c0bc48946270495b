// Stand-in for the host server's psdi.app.bulletinboard.BB: a record of BULLETINBOARD.
package psdi.app.bulletinboard;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class BB extends Mbo
{
    public BB(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
