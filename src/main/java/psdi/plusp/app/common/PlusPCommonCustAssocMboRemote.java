package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;

/*
 *  This is an interface to set the executeCustAssocEvents variable to true or false.
 *  If set to false, PlusPCustAssocOwnerRemote.postAddCustomer/postRemoveCustomer
 *  are not called when the record is saved.
 */
public interface PlusPCommonCustAssocMboRemote extends MboRemote
{
    /**
     * False stops save() from calling postAddCustomer and postRemoveCustomer for this row.
     */
    public void setExecuteCustAssocEvents(boolean value) throws RemoteException;
}
