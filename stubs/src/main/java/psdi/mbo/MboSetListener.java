// Stand-in for the host server's psdi.mbo.MboSetListener: told of records added to, removed from or changed in a set.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface MboSetListener
{
    void addedMbo(MboRemote mbo, int index) throws MXException, RemoteException;

    void removedMbo(MboRemote mbo, int index) throws MXException, RemoteException;

    void modifiedMbo(MboRemote mbo) throws MXException, RemoteException;
}
