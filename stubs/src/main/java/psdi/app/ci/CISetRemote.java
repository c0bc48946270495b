// Stand-in for the host server's psdi.app.ci.CISetRemote: a remote interface.
package psdi.app.ci;

import psdi.mbo.MboSetRemote;

public interface CISetRemote extends MboSetRemote
{
}
