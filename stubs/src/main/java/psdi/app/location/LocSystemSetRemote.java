// Stand-in for the host server's psdi.app.location.LocSystemSetRemote: a remote interface.
package psdi.app.location;

import psdi.mbo.MboSetRemote;

public interface LocSystemSetRemote extends MboSetRemote
{
}
