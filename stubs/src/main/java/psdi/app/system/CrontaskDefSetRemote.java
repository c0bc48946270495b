// Stand-in for the host server's psdi.app.system.CrontaskDefSetRemote: a set of CRONTASKDEF.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface CrontaskDefSetRemote extends MboSetRemote
{
}
