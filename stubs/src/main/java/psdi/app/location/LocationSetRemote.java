// Stand-in for the host server's psdi.app.location.LocationSetRemote: a remote interface.
package psdi.app.location;

import psdi.mbo.MboSetRemote;

public interface LocationSetRemote extends MboSetRemote
{
}
