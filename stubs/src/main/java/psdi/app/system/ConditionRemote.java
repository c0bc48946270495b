// Stand-in for the host server's psdi.app.system.ConditionRemote: the remote face of CONDITION.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface ConditionRemote extends MboRemote
{
}
