// Stand-in for the host server's psdi.app.system.CrontaskDefRemote: a record of CRONTASKDEF.
package psdi.app.system;

import psdi.mbo.MboRemote;

public interface CrontaskDefRemote extends MboRemote
{
}
