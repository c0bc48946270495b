// Stand-in for the host server's psdi.app.system.CrontaskInstanceSetRemote: a set of CRONTASKINSTANCE.
package psdi.app.system;

import psdi.mbo.MboSetRemote;

public interface CrontaskInstanceSetRemote extends MboSetRemote
{
}
