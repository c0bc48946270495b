// Stand-in for the host server's psdi.app.escalation.EscalationReferencePointSetRemote: a set of ESCREFPOINT.
package psdi.app.escalation;

import psdi.mbo.MboSetRemote;

public interface EscalationReferencePointSetRemote extends MboSetRemote
{
}
