// Stand-in for the host server's psdi.common.action.ActionRemote: a record of ACTION.
package psdi.common.action;

import psdi.mbo.MboRemote;

public interface ActionRemote extends MboRemote
{
}
