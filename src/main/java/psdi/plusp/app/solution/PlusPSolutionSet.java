/*
 * Solution set that creates PlusPSolution records and sends query-by-example on PLUSPISGLOBAL to
 * PlusPCustomerUtil, keyed on solution.solutionid, instead of the inherited handling. Resetting
 * the query clears that customer filter first, then the inherited criteria.
 */
package psdi.plusp.app.solution;

import java.rmi.RemoteException;

import psdi.app.solution.SolutionSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPSolutionSet extends SolutionSet implements PlusPSolutionSetRemote {

	public PlusPSolutionSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPSolution(ms);
	}

	/* (non-Javadoc)
	 * @see psdi.app.solution.SolutionSet#setQbe(java.lang.String, java.lang.String)
	 */
	@Override
	public void setQbe(String attr, String qee) throws MXException, RemoteException {
		// The match ignores case, so any spelling of PLUSPISGLOBAL is routed to the customer
		// filter, and every other attribute keeps the inherited query handling.
		if (attr.equalsIgnoreCase("PLUSPISGLOBAL")) {
			PlusPCustomerUtil.setQbe(qee, this, "solution.solutionid", false);
		} else {
			super.setQbe(attr, qee);
		}
	}
	
	/* (non-Javadoc)
	 * @see psdi.app.solution.SolutionSet#resetQbe()
	 */
	@Override
	public void resetQbe() {
		// Errors while clearing the customer filter are printed and swallowed, so super.resetQbe
		// still runs.
		try {
			PlusPCustomerUtil.setQbe("", this, "solution.solutionid");
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MXException e) {
			e.printStackTrace();
		}
		super.resetQbe();
	}
}
