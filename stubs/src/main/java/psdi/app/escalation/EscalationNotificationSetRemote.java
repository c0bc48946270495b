// Stand-in for the host server's psdi.app.escalation.EscalationNotificationSetRemote: a set of ESCNOTIFICATION.
package psdi.app.escalation;

import psdi.mbo.MboSetRemote;

public interface EscalationNotificationSetRemote extends MboSetRemote
{
}
