// Stand-in for the host server's psdi.app.system.NUMValueSetRemote: the remote face of NUMERICDOMAIN.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface NUMValueSetRemote extends MboSetRemote
{
}
