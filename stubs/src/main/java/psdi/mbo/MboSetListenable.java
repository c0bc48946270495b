// Stand-in for the host server's psdi.mbo.MboSetListenable: a set that tells its listeners of its records.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface MboSetListenable
{
    void addListener(MboSetListener listener);

    void removeListener(MboSetListener listener);

    void reportModifiedMbo(MboRemote mbo) throws MXException, RemoteException;
}
