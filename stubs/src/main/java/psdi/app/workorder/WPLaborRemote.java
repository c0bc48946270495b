// Stand-in for the host server's psdi.app.workorder.WPLaborRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboRemote;

public interface WPLaborRemote extends MboRemote
{
}
