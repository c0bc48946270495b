/*
 * Remote interface for the customer association set. It exposes the primary-association and
 * deleteAll flags that rows consult, plus helpers that delete a row by customer value or copy a
 * customer into a new row.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPCommonCustAssocMboSetRemote extends MboSetRemote {
    public boolean isNotPrimaryAssociation() throws RemoteException;

    public boolean isDeletingAll() throws RemoteException;
    
    public boolean deleteCustomer(String custVal) throws RemoteException,MXException;
    
    public MboRemote tryToAddCustomer(MboRemote fromMbo) throws RemoteException, MXException;
    
    public MboRemote tryToAddCustomer(MboRemote fromMbo, boolean executeCustAssocEvents) throws RemoteException, MXException;
}
