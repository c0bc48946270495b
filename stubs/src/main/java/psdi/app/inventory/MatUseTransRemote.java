// Stand-in for the host server's psdi.app.inventory.MatUseTransRemote: a remote interface.
package psdi.app.inventory;

import psdi.mbo.MboRemote;

public interface MatUseTransRemote extends MboRemote
{
}
