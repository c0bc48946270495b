package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSetRemote;
import psdi.util.MXException;

public interface PlusPPriceSchedSetRemote extends PlusPServiceAgreementSetRemote{

	/**
     * Changes the status of every price schedule in this set.
     */
    public void changeStatus(String status, Date statusDate, String memo, long accessModifier) throws RemoteException, MXException;
    
    /**
     * Builds the where clause selecting the approved agreements for the parent's object and customer.
     */
    public String getWhereClause(MboRemote parent) throws MXException, RemoteException;
 
}
