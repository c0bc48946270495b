// Stand-in for the host server's psdi.app.sla.SLAKPISetRemote: a set of SLAKPI.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLAKPISetRemote extends MboSetRemote
{
}
