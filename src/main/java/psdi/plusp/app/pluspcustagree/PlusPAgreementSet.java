package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAgreementSet extends MboSet implements
        PlusPAgreementSetRemote {

    public PlusPAgreementSet(MboServerInterface ms) throws MXException,
            RemoteException {
        super(ms);
    }

    /**
     * Overriding MboSet.getMboInstance(MboSet) to return Mbo instance
     * relevant to this Set
     *
     * @param ms
     *                Instance of MboSet that will own this
     *                newly created Mbo.
     * @return New Mbo instance that is not part of set 'ms'.
     *
     * @exception MXException
     *                    If there is problem communicating with the database.
     * @exception java.rmi.RemoteException
     */
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAgreement(ms);
    }
}
