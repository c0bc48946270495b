// Stand-in for the host server's psdi.app.workorder.WPToolRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboRemote;

public interface WPToolRemote extends MboRemote
{
}
