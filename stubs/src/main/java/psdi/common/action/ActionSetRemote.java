// Stand-in for the host server's psdi.common.action.ActionSetRemote: a set of ACTION.
package psdi.common.action;

import psdi.mbo.MboSetRemote;

public interface ActionSetRemote extends MboSetRemote
{
}
