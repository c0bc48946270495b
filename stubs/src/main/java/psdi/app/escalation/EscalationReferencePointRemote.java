// Stand-in for the host server's psdi.app.escalation.EscalationReferencePointRemote: a record of ESCREFPOINT.
package psdi.app.escalation;

import psdi.mbo.MboRemote;

public interface EscalationReferencePointRemote extends MboRemote
{
}
