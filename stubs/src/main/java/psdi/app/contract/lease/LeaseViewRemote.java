// Stand-in for the host server's psdi.app.contract.lease.LeaseViewRemote: a lease contract.
package psdi.app.contract.lease;

import psdi.mbo.MboRemote;

public interface LeaseViewRemote extends MboRemote
{
}
