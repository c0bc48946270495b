// Stand-in for the host server's psdi.app.item.ItemSetRemote: a remote interface.
package psdi.app.item;

import psdi.mbo.MboSetRemote;

public interface ItemSetRemote extends MboSetRemote
{
}
