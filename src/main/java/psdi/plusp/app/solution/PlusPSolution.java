package psdi.plusp.app.solution;

import java.rmi.RemoteException;

import psdi.app.solution.Solution;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.common.PlusPCustAssocOwnerRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPSolution extends Solution implements PlusPSolutionRemote, PlusPCustAssocOwnerRemote {

	/**
	 * Public constructor, simply calls super to the parent version of this mbo.
	 * @param ms MboSet
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPSolution(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/* (non-Javadoc)
	 * @see psdi.mbo.MboRemote
	 */
	@Override
	public MboRemote duplicate() throws MXException, RemoteException {
		final MboRemote mbo = super.duplicate();
		getMboSet("PLUSPCUSTASSOC").copy(mbo.getMboSet("PLUSPCUSTASSOC"));
		return mbo;
	}

	
	/* (non-Javadoc)
	 * @see psdi.mbo.Mbo
	 */
	 @Override
	 public void delete(long type) throws MXException, RemoteException {
		 super.delete(type);
		 getMboSet("PLUSPCUSTASSOC").deleteAll(type);
	 }
	 
	@Override
	public void undelete() throws MXException, RemoteException {
		super.undelete();
		getMboSet("PLUSPCUSTASSOC").undeleteAll();
	}
		
	// No-op implementations of PlusPCustAssocOwnerRemote
	public void adjustCustomerReadOnly() throws RemoteException, MXException {}

	public void canAddCustomer(final String val) throws RemoteException, MXException {}
	
	public void canAddCustomer() throws RemoteException, MXException {}

	public void cancelAddModifyCustDialog(final boolean wasModify) throws RemoteException, MXException {}

	public String getCustomerListToRestrictCommonLookups() throws RemoteException, MXException {
		return null;
	}

	public void postAddCustomer(final MboRemote newCust) throws RemoteException, MXException {}
	
	public void postRemoveCustomer(final MboRemote oldCust) throws RemoteException, MXException {
		// Nothing to check when the solution itself is being deleted
		if(toBeDeleted()) {
			return;
		}
		// If one of the customers isn't to be deleted, we're OK
		final MboSetEnumeration customerEnum = new MboSetEnumeration(getMboSet("PLUSPCUSTASSOC"));
		while(customerEnum.hasMoreElements()) {
			final MboRemote mbo = customerEnum.nextMbo();
			if(!mbo.toBeDeleted()) {
				return;
			}
		}
		// Here, we have no valid customer left
		// Ask the user what to do
		final int iUserInput = MXApplicationYesNoCancelException.getUserInput("removeListLastCustomer", MXServer.getMXServer(), getUserInfo());
		switch(iUserInput) {
		case -1:
			// No answer yet: raise the question
			throw new MXApplicationYesNoCancelException("removeListLastCustomer", "pluspsolut", "removeListLastCustomer");
		default:
			break;
		}
	}

	@Override
	public void newSR() throws MXException, RemoteException
	{
		super.newSR();
	}
}
