// Stand-in for the host server's psdi.app.escalation.EscalationSetRemote: a set of ESCALATION.
package psdi.app.escalation;

import psdi.mbo.MboSetRemote;

public interface EscalationSetRemote extends MboSetRemote
{
}
