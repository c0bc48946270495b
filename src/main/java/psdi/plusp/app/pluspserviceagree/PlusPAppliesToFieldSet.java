/*
 * Set of PlusPAppliesToField rows, based on plain MboSet rather than PlusPAppliesToTableSet.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToFieldSet extends MboSet implements PlusPAppliesToFieldSetRemote {
    public PlusPAppliesToFieldSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    /**
     * Set framework hook that creates each field row.
     */
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAppliesToField(ms);
    }
}
