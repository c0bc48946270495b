// Stand-in for the host server's psdi.app.sla.SLAAssetLocSetRemote: a set of SLAASSETLOC.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLAAssetLocSetRemote extends MboSetRemote
{
}
