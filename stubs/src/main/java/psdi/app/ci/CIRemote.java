// Stand-in for the host server's psdi.app.ci.CIRemote: a remote interface.
package psdi.app.ci;

import psdi.mbo.MboRemote;

public interface CIRemote extends MboRemote
{
}
