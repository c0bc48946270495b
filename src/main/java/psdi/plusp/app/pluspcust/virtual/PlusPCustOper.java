package psdi.plusp.app.pluspcust.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;

/**
 * Class representing the customer operation mbo.
 *
 */
public class PlusPCustOper extends NonPersistentMbo implements NonPersistentMboRemote {

    /**
     * Constructor
     *
     * @param ms The mboset.
     */
    public PlusPCustOper(MboSet ms) throws RemoteException {
        // Rows are never saved; PlusPCustOperSet.execute reads their action, customer and type
        // values.
        super(ms);
    }

}
