/*
 * Holds the related-SLA rows under a service agreement and builds each row as a PlusPRelatedSLA.
 * Before any row is added, it asks the owning agreement to check its status through
 * isActive(true); a PlusPSLA owner throws there when it is active.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.RelatedSLASetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPRelatedSLASet extends MboSet implements RelatedSLASetRemote {
    public PlusPRelatedSLASet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
        return new PlusPRelatedSLA(mboset);
    }

    @Override
    public void canAdd() throws MXException {

        try {
            final MboRemote owner = getOwner();
            // An owner that is not a service agreement, including a null owner, fails the
            // instanceof test, so the add is allowed.
            if (owner instanceof PlusPServiceAgreementRemote) {
                ((PlusPServiceAgreementRemote) owner).isActive(true);
            }

            return;
        } catch (RemoteException e) {
            e.printStackTrace();
            // The RemoteException is printed and rethrown as an application error because canAdd
            // may only throw MXException.
            throw new MXApplicationException("system", "remoteexception");
        }

    }
}
