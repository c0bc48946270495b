// Stand-in for the host server's psdi.mbo.StatefulMboRemote.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

public interface StatefulMboRemote extends MboRemote
{
    void changeStatus(String newStatus, Date statusDate, String memo) throws MXException, RemoteException;

    void changeStatus(String newStatus, Date statusDate, String memo, long accessModifier) throws MXException, RemoteException;

    void changeMaxStatus(String internalStatus, Date statusDate, String memo, long accessModifier) throws MXException, RemoteException;

    String getInternalStatus() throws MXException, RemoteException;

    String getStatusListName() throws RemoteException;

    boolean sigOptionAccessAuthorized(String option) throws MXException, RemoteException;
}
