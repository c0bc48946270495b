// Stand-in for the host server's psdi.app.system.NUMValueRemote: the remote face of NUMERICDOMAIN.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface NUMValueRemote extends MboRemote
{
}
