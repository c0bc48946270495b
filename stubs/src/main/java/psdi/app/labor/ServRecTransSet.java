// Stand-in for the host server's psdi.app.labor.ServRecTransSet: the set of SERVRECTRANS.
package psdi.app.labor;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class ServRecTransSet extends MboSet implements ServRecTransSetRemote
{
    public ServRecTransSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
