// Stand-in for the host server's psdi.app.sla.virtual.SLAChangeStatusSetRemote: the set that changes an SLA's status.
package psdi.app.sla.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface SLAChangeStatusSetRemote extends NonPersistentMboSetRemote
{
}
