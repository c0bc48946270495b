// Stand-in for the host server's psdi.app.inventory.MatUseTransSetRemote: a remote interface.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;

public interface MatUseTransSetRemote extends MboSetRemote
{
}
