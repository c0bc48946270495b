// Stand-in for the host server's psdi.app.system.MXValueRemote: the remote face of SYNONYMDOMAIN.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface MXValueRemote extends MboRemote
{
}
