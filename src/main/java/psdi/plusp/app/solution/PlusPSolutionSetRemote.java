/*
 * Remote solution set interface that adds nothing to the inherited one.
 */
package psdi.plusp.app.solution;

import psdi.app.solution.SolutionSetRemote;

public interface PlusPSolutionSetRemote extends SolutionSetRemote {
}
