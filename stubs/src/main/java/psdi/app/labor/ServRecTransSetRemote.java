// Stand-in for the host server's psdi.app.labor.ServRecTransSetRemote: a remote interface.
package psdi.app.labor;

import psdi.mbo.MboSetRemote;

public interface ServRecTransSetRemote extends MboSetRemote
{
}
