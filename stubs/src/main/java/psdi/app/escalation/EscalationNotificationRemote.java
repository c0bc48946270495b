// Stand-in for the host server's psdi.app.escalation.EscalationNotificationRemote: a record of ESCNOTIFICATION.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.common.commtmplt.CommTemplate;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface EscalationNotificationRemote extends MboRemote
{
    CommTemplate createCommTemplate(boolean freeForm) throws MXException, RemoteException;
}
