// Stand-in for the host server's psdi.app.contract.master.MasterViewRemote: a master contract.
package psdi.app.contract.master;

import psdi.mbo.MboRemote;

public interface MasterViewRemote extends MboRemote
{
}
