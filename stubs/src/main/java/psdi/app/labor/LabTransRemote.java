// Stand-in for the host server's psdi.app.labor.LabTransRemote: a remote interface.
package psdi.app.labor;

import psdi.mbo.MboRemote;

public interface LabTransRemote extends MboRemote
{
}
