// Stand-in for the host server's psdi.app.sla.SLACommitmentsSetRemote: a set of SLACOMMITMENTS.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLACommitmentsSetRemote extends MboSetRemote
{
}
