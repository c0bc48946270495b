/*
 * Base set for stateful agreement records that pushes a status change to every member and blocks
 * adding members under an agreement in a locked status. changeStatus copies the owner's revision
 * flag onto each member before asking it to change status. canAdd looks for the agreement as the
 * owner or the owner's owner and rejects the add when its internal status is one of seven locked
 * values.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXAccessException;
import psdi.util.MXException;

/**
 * Common set class for the stateful agreement mbos.
 */
public abstract class PlusPAgreeStatusMboSet extends MboSet implements MboSetRemote {

    public PlusPAgreeStatusMboSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

	/**
	 * Changes the status of all the Mbos in this set, according to the passed in parameters.
	 */
    public void changeStatus(String newStatus, Date statusDate, String memo, long modifier) throws
    	RemoteException, MXException {
    	// An empty set changes nothing; count() is read again on each pass of the loop.
    	if (!isEmpty()) {
    		PluspAgreeStateful mbo = null;
    		PluspAgreeStateful parent = (PluspAgreeStateful) getOwner();
    		for (int i = 0; i < count(); i++) {
    			mbo = (PluspAgreeStateful) getMbo(i);
                // The flag is copied first, so each member hands the owner's revision flag to any
                // status handler it creates afterwards.
                if ( parent != null)
                    {
                    mbo.setRevision(parent.isRevision());
                }
    			mbo.changeStatus(newStatus, statusDate, memo, modifier);
    		}
    	}
    }

    /**
     * Prevents adding while the Agreement is in a read-only status.
     */
    public void canAdd() throws MXException {
            // The base checks run first, and any MXException they throw stops the add before the
            // status test.
            super.canAdd();

            String readStatuses[] = {"APPR", "EXPIRE", "SUSPND",
            			"CANCEL", "CLOSE", "WSTART", "REVISED"};

            // Make Sure the Agreement's status is allowed

        try {

        	MboRemote parent = null;
        	PlusPAgreement remoteAgree = null;

        	parent = getOwner();
        	String status;
        	// Only two levels are searched, the owner and then its owner; if neither is a
        	// PlusPAgreement the add is allowed with no status test.
        	if (parent instanceof PlusPAgreement) {
        		remoteAgree = (PlusPAgreement) parent;
        	} else {
        		parent = (parent == null) ? null : parent.getOwner();
        		if (parent instanceof PlusPAgreement) {
        			remoteAgree = (PlusPAgreement) parent;
        		} else {
        			return;
        		}
        	}

        	status = remoteAgree.getString("status");
                status = remoteAgree.toInternalAgreeStatus(status);

                // The test uses the internal status, so an agreement whose status translates to
                // APPR fails with invalidStatusTo carrying APPR.
                for (int i=0; i<readStatuses.length; i++)
                {
                    if (status.equalsIgnoreCase(readStatuses[i]))
                    {
                        String[] statusParam = {status};
                        throw new MXAccessException("pluspservprov", "invalidStatusTo", statusParam);
                    }
                }

            }
            catch (RemoteException re)
            {
                // A remote failure is printed and the add is allowed.
                re.printStackTrace();
            }
    }
}
