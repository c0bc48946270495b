// Stand-in for the host server's psdi.app.sla.SLARecordsSetRemote: a set of SLARECORDS.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLARecordsSetRemote extends MboSetRemote
{
}
