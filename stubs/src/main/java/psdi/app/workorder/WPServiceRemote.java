// Stand-in for the host server's psdi.app.workorder.WPServiceRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboRemote;

public interface WPServiceRemote extends MboRemote
{
}
