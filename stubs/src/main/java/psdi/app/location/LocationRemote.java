// Stand-in for the host server's psdi.app.location.LocationRemote: a remote interface.
package psdi.app.location;

import psdi.mbo.MboRemote;

public interface LocationRemote extends MboRemote
{
}
