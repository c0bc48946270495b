// Stand-in for the host server's psdi.app.system.ALNValueSetRemote: the remote face of ALNDOMAIN.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface ALNValueSetRemote extends MboSetRemote
{
}
