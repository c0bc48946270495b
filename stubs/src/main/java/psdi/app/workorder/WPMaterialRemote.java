// Stand-in for the host server's psdi.app.workorder.WPMaterialRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboRemote;

public interface WPMaterialRemote extends MboRemote
{
}
