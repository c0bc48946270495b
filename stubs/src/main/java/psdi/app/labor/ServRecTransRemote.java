// Stand-in for the host server's psdi.app.labor.ServRecTransRemote.
package psdi.app.labor;

import psdi.mbo.MboRemote;

public interface ServRecTransRemote extends MboRemote
{
}
