// Stand-in for the host server's psdi.app.sla.SLARecordsRemote: a record of SLARECORDS.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface SLARecordsRemote extends MboRemote
{
}
