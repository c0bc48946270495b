// Stand-in for the host server's psdi.app.solution.SolutionRemote: a remote interface.
package psdi.app.solution;

import psdi.mbo.MboRemote;

public interface SolutionRemote extends MboRemote
{
}
