// Stand-in for the host server's psdi.mbo.MboSetListener: told of records added to, changed in or removed from a set.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface MboSetListener
{
    void addedMbo(MboRemote mbo, int position) throws MXException, RemoteException;

    void modifiedMbo(MboRemote mbo) throws MXException, RemoteException;

    void removedMbo(MboRemote mbo, int position) throws MXException, RemoteException;
}
