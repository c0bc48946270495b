// Stand-in for the host server's psdi.common.commlog.CommLogRemote: the remote face of COMMLOG.
package psdi.common.commlog;

import psdi.mbo.MboRemote;

public interface CommLogRemote extends MboRemote
{
}
