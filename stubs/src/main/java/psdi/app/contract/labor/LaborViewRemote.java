// Stand-in for the host server's psdi.app.contract.labor.LaborViewRemote: a labor contract.
package psdi.app.contract.labor;

import psdi.mbo.MboRemote;

public interface LaborViewRemote extends MboRemote
{
}
