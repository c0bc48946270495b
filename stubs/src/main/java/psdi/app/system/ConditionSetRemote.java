// Stand-in for the host server's psdi.app.system.ConditionSetRemote: the remote face of CONDITION.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface ConditionSetRemote extends MboSetRemote
{
}
