/*
 * Set whose rows are PlusPAppliesToService objects; the CI set shares its remote interface.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToServiceSet extends PlusPAppliesToTableSet implements PlusPAppliesToServiceSetRemote {
    public PlusPAppliesToServiceSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    /**
     * Set framework hook that creates each service row.
     */
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAppliesToService(ms);
    }
}
