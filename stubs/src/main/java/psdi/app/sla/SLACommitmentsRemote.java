// Stand-in for the host server's psdi.app.sla.SLACommitmentsRemote: a record of SLACOMMITMENTS.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface SLACommitmentsRemote extends MboRemote
{
}
