// Stand-in for the host server's psdi.app.system.ALNValueRemote: the remote face of ALNDOMAIN.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface ALNValueRemote extends MboRemote
{
}
