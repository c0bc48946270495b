/*
 * Set of agreement term lines: it creates a PlusPAgreeTerms for each member and refuses new lines
 * while an owning PlusPAgreement is not in an editable status.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAgreeTermsSet extends MboSet implements PlusPAgreeTermsSetRemote {

    public PlusPAgreeTermsSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAgreeTerms(ms);
    }

    /**
     * canPerformEdit throws an access error for non-editable statuses, which stops the add. Other
     * owner types get only the inherited check.
     */
    public void canAdd() throws MXException{
        super.canAdd();
        MboRemote mbo = getOwner();
        if(mbo instanceof PlusPAgreement){
            PlusPAgreement pa = (PlusPAgreement)mbo;
            pa.canPerformEdit();
        }

    }
}
