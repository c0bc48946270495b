// Stand-in for the host server's psdi.app.solution.SolutionSetRemote: a remote interface.
package psdi.app.solution;

import psdi.mbo.MboSetRemote;

public interface SolutionSetRemote extends MboSetRemote
{
}
