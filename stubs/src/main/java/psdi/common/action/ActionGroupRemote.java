// Stand-in for the host server's psdi.common.action.ActionGroupRemote: a record of ACTIONGROUP.
package psdi.common.action;

import psdi.mbo.MboRemote;

public interface ActionGroupRemote extends MboRemote
{
}
