package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/*
 *  Validates whether a customer can be added or deleted
 *  and handles the customer association events.
 *  
 *  @see PlusPCommonCustAssocMbo, PlusPCommonCustAssocMboSet
 */
public interface PlusPCustAssocOwnerRemote
{
    // called when adding a customer with a known customer value
    public void canAddCustomer(String customer) throws RemoteException,MXException;
    
    // called when adding a customer with an unknown customer value
    public void canAddCustomer() throws RemoteException,MXException;
    
    // called when adding a new PlusPCommonCustAssocMbo (association between a customer and the owner)
    // and executeCustAssocEvents is true
    public void postAddCustomer(MboRemote parent) throws RemoteException,MXException;
    
    // called when removing a PlusPCommonCustAssocMbo (association between a customer and the owner)
    // and executeCustAssocEvents is true
    public void postRemoveCustomer(MboRemote parent) throws RemoteException,MXException;
    	
    /**
     * cancels the add/modify customer dialog, if exists at the time of this method call
     * 
     * @param fireEvent 
     *          when passed in true, fires the cancelAddModifyCustomerDialog app method event as well as cancelling
     *          the dialog. false just cancels the dialog. 
     */
    public void cancelAddModifyCustDialog(boolean fireEvent) throws RemoteException,MXException; 
        
    /**
     * Owners are reached through instanceof checks. PlusPCommonCustAssocMboSet.canAdd calls
     * canAddCustomer(), and PlusPCommonCustAssocMbo.save calls postAddCustomer or
     * postRemoveCustomer after the row is saved.
     */
    public String getCustomerListToRestrictCommonLookups() throws RemoteException,MXException;
    
    /**
     * Implemented by the owner record.
     */
    public void adjustCustomerReadOnly() throws RemoteException,MXException;
    
}
