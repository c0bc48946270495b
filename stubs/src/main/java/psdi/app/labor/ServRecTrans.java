// Stand-in for the host server's psdi.app.labor.ServRecTrans: a record of SERVRECTRANS.
package psdi.app.labor;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class ServRecTrans extends Mbo implements ServRecTransRemote
{
    public ServRecTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
