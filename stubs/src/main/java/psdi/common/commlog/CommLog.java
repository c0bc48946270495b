// Stand-in for the host server's psdi.common.commlog.CommLog: a record of COMMLOG (a communication); its recipients come from roles, people and groups.
package psdi.common.commlog;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class CommLog extends Mbo implements CommLogRemote
{
    public CommLog(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    /** Adds the recipients' e-mail addresses; the stand-in adds none of its own. */
    public void associateEmailsToCommLog(MboSetRemote rolesSet, MboSetRemote personsSet, MboSetRemote groupSet,
        boolean sendToNotifyTypeOn, boolean ccNotifyTypeOn, boolean bccNotifyTypeOn) throws MXException, RemoteException
    {
    }
}
