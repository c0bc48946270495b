// Stand-in for the host server's psdi.app.item.ItemRemote: a remote interface.
package psdi.app.item;

import psdi.mbo.MboRemote;

public interface ItemRemote extends MboRemote
{
}
