// Stand-in for the host server's psdi.mbo.custapp.CustomMboSet: the set class of objects that have no class
// of their own.
package psdi.mbo.custapp;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class CustomMboSet extends MboSet
{
    public CustomMboSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new Mbo(ms);
    }
}
