// Stand-in for the host server's psdi.app.sla.SLAKPIRemote: a record of SLAKPI.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface SLAKPIRemote extends MboRemote
{
}
