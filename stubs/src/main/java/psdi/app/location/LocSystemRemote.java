// Stand-in for the host server's psdi.app.location.LocSystemRemote: a remote interface.
package psdi.app.location;

import psdi.mbo.MboRemote;

public interface LocSystemRemote extends MboRemote
{
}
