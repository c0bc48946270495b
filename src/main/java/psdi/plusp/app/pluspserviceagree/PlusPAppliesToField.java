/*
 * Row class extending Mbo directly, so it skips PlusPAppliesToTable's owner-key copying and
 * read-only rules.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToField extends Mbo implements PlusPAppliesToFieldRemote {
    public PlusPAppliesToField(MboSet mboSet) throws MXException, RemoteException {
        super(mboSet);
    }
}
