/*
 * Remote interface through which clients ask a CI set to copy its selected CIs under a given
 * record.
 */
package psdi.plusp.app.ci;

import java.rmi.RemoteException;

import psdi.app.ci.CISetRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPCISetRemote extends CISetRemote {
    void copyCIs(MboRemote appMbo)
            throws MXException, RemoteException;
}
