/*
 * Row with no behavior beyond PlusPAppliesToTable, exposed through PlusPAppliesToServiceRemote.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToService extends PlusPAppliesToTable implements PlusPAppliesToServiceRemote {
    public PlusPAppliesToService(MboSet mboset) throws MXException, RemoteException {
        super(mboset);
    }
}
