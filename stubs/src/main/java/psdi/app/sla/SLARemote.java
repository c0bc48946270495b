// Stand-in for the host server's psdi.app.sla.SLARemote: a record of SLA.
package psdi.app.sla;

import psdi.mbo.StatefulMboRemote;

public interface SLARemote extends StatefulMboRemote
{
}
