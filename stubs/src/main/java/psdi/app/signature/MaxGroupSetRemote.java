// Stand-in for the host server's psdi.app.signature.MaxGroupSetRemote: the remote face of MAXGROUP.
package psdi.app.signature;

import psdi.mbo.MboSetRemote;

public interface MaxGroupSetRemote extends MboSetRemote
{
}
