// Stand-in for the host server's psdi.common.commlog.CommLogSetRemote: the remote face of COMMLOG.
package psdi.common.commlog;

import psdi.mbo.MboSetRemote;

public interface CommLogSetRemote extends MboSetRemote
{
}
