/*
 * Remote solution interface that adds no methods to the inherited ones.
 */
package psdi.plusp.app.solution;

import psdi.app.solution.SolutionRemote;

public interface PlusPSolutionRemote extends SolutionRemote
{

}
