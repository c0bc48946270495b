// Stand-in for the host server's psdi.app.signature.MaxGroupRemote: the remote face of MAXGROUP.
package psdi.app.signature;

import psdi.mbo.MboRemote;

public interface MaxGroupRemote extends MboRemote
{
}
