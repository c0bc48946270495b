// Stand-in for the host server's psdi.app.inventory.MatRecTransSetRemote: a remote interface.
package psdi.app.inventory;

import psdi.mbo.MboSetRemote;

public interface MatRecTransSetRemote extends MboSetRemote
{
}
