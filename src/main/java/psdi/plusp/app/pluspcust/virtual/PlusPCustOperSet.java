package psdi.plusp.app.pluspcust.virtual;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Class representing the customer operation mbo set.
 *
 */
public class PlusPCustOperSet extends NonPersistentMboSet implements NonPersistentMboSetRemote {

    /**
     * Constructor
     *
     * @param ms The server interface.
     */
    public PlusPCustOperSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    /**
     * Creates the next Mbo.
     *
     * @param ms The mbo set.
     * @return The customer operation mbo.
     */
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        // Each row of this set is a PlusPCustOper holding one pending association action.
        return new PlusPCustOper(ms);
    }

    /**
     * Executed by user interface.
     */
    public void execute() throws MXException, RemoteException {

        super.execute();

        // Validation runs before any association is added or deleted.
        validate();

        // Exits early when the set is empty or there is no owning record.
        if (isEmpty() || getOwner() == null) {
            return;
        }

        MboRemote cust = getOwner();

        MboSetRemote assocs = null;
        MboRemote assoc = null;
        boolean undeletable = false;

        // Bulk operation will allow more than 1 customer to be selected.
        Vector custs = cust.getThisMboSet().getSelection();
        // Every action row is applied to each selected customer, so 2 selected customers and 3
        // rows give 6 operations.
        for (Object cstObj : custs) {
            MboRemote c = (MboRemote) cstObj;
            assocs = c.getMboSet("PLUSPCUSTASSOC");

            // Parse through the temp set containing the action and customer:
            MboSetEnumeration iter = new MboSetEnumeration(this);
            while (iter.hasMoreElements()) {
                MboRemote actionMbo = iter.nextMbo();
                // Compared against internal values, so the displayed synonym of the action may
                // differ from ADD or REMOVE.
                String action = getTranslator()
                      .toInternalString("PLUSPRECACTION", actionMbo.getString("action"), actionMbo);

                // Search for existing association and delete:
                assoc = null;
                try {
                    if ("ADD".equals(action)) {
                        // ADD always appends a new association and does not look for an existing
                        // one with the same customer.
                        assoc = assocs.addAtEnd();
                        assoc.setValue("customer", actionMbo.getString("customer"),
                              MboConstants.NOACCESSCHECK);
                        assoc.setValue("type", actionMbo.getString("type"),
                              MboConstants.NOACCESSCHECK);
                    } else if ("REMOVE".equals(action)) {
                        // REMOVE deletes only the first association whose customer matches; type
                        // is not compared.
                        MboSetEnumeration assocIter = new MboSetEnumeration(assocs);
                        while (assocIter.hasMoreElements()) {
                            assoc = assocIter.nextMbo();
                            if (assoc.getString("customer")
                                  .equals(actionMbo.getString("customer"))) {
                                assoc.delete();
                                break;
                            }
                        }
                    }
                } catch (MXException mxe) {
                    // Keep track of associations that could not be deleted:
                    if ("pluspservprov".equalsIgnoreCase(mxe.getErrorGroup())
                          && "responsibleCustomerDel".equalsIgnoreCase(mxe.getErrorKey())) {
                        // The responsible-customer error is only recorded, and processing goes on
                        // with the next action.
                        undeletable = true;
                    } else {
                        // For any other error the association last touched is marked deleted and
                        // the error is rethrown, unless the record already holds that customer.
                        if (assoc != null) {
                            assoc.delete();
                        }
                        if (!"system".equalsIgnoreCase(mxe.getErrorGroup())
                              || !"duplicatekey".equalsIgnoreCase(mxe.getErrorKey())) {
                            throw mxe;
                        }
                    }
                }
            }
        }

        // A single warning is added however many removals were refused.
        if (undeletable) {
            // Warn about associations that could not be removed:
            MXApplicationException mxw = new MXApplicationException("pluspservprov", "customerAssocCouldNotRemove");
            this.addWarning(mxw);
        }
    }
}
