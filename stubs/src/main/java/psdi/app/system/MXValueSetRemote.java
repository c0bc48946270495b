// Stand-in for the host server's psdi.app.system.MXValueSetRemote: the remote face of SYNONYMDOMAIN.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface MXValueSetRemote extends MboSetRemote
{
}
