// Stand-in for the host server's psdi.app.sla.RelatedSLASetRemote: a set of RELATEDSLA.
package psdi.app.sla;

import psdi.mbo.MboSetRemote;

public interface RelatedSLASetRemote extends MboSetRemote
{
}
