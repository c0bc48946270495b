// Stand-in for the host server's psdi.app.sla.SLAAssetLocRemote: a record of SLAASSETLOC.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface SLAAssetLocRemote extends MboRemote
{
}
