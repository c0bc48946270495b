/*
 * Set of agreement and revision status history rows; it creates each member as a PlusPAgmtStatus,
 * whose add fills it from the owner.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * This class represents the Agreement or Revisions status table.
 */

public class PlusPAgmtStatusSet extends MboSet  implements PlusPAgmtStatusSetRemote {

    public PlusPAgmtStatusSet(MboServerInterface inServerInterface) throws MXException, RemoteException {
        super(inServerInterface);
    }

    protected Mbo getMboInstance(MboSet inSet) throws MXException, RemoteException {
        return new PlusPAgmtStatus(inSet);
    }
}
