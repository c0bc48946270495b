/*
 * KPI set that builds rows as PlusPSLAKPI and, like PlusPRelatedSLASet, refuses adds when the
 * owning service agreement reports itself active through isActive(true).
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLAKPISet;
import psdi.app.sla.SLAKPISetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSLAKPISet extends SLAKPISet implements SLAKPISetRemote{
    public PlusPSLAKPISet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPSLAKPI(ms);
    }

    public void canAdd() throws MXException {

        try {
            final MboRemote owner = getOwner();
            // For a PlusPSLA owner, isActive(true) throws invalidStatusTo when the agreement is
            // active; non-agreement or null owners pass.
            if (owner instanceof PlusPServiceAgreementRemote) {
                ((PlusPServiceAgreementRemote) owner).isActive(true);
            }

            return;
        } catch (RemoteException e) {
            e.printStackTrace();
            // The RemoteException is wrapped because canAdd may only throw MXException.
            throw new MXApplicationException("system", "remoteexception");
        }
    }

}
