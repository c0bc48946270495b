// Stand-in for the host server's psdi.app.system.CrontaskInstanceRemote: a record of CRONTASKINSTANCE.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface CrontaskInstanceRemote extends MboRemote
{
}
