// Stand-in for the host server's psdi.app.sla.RelatedSLARemote: a record of RELATEDSLA.
package psdi.app.sla;

import psdi.mbo.MboRemote;

public interface RelatedSLARemote extends MboRemote
{
}
