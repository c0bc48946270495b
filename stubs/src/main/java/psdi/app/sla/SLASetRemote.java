// Stand-in for the host server's psdi.app.sla.SLASetRemote.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface SLASetRemote extends MboSetRemote
{
}
