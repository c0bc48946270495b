package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Set of customer associations. It records whether the owner uses the primary rule and whether a
 * deleteAll is in progress.
 */
public class PlusPCommonCustAssocMboSet extends MboSet implements PlusPCommonCustAssocMboSetRemote
{
    public PlusPCommonCustAssocMboSet(MboServerInterface msi) throws RemoteException
    {
        super(msi);
    }

    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
    {
        return new PlusPCommonCustAssocMbo(mboset);
    }

    private boolean notPrimaryAssociation = false;

    public void init() throws MXException, RemoteException
    {
        super.init();
        // Worked out once from the owner at init, so an owner change later does not update it.
        notPrimaryAssociation = (new PlusPCustomerUtil(getOwner())).isNotPrimaryAssociation();
    }

    public boolean isNotPrimaryAssociation() throws RemoteException
    {
        return notPrimaryAssociation;
    }

    // set while deleteAll is running
    private boolean deletingAll = false;

    public boolean isDeletingAll() throws RemoteException
    {
        return deletingAll;
    }
    
    /**
     * The flag lets canDelete allow deleting the primary row while the whole set goes.
     */
    public void deleteAll(long accessModifier) throws MXException, RemoteException
    {
        deletingAll = true;
        try {
            super.deleteAll(accessModifier);
        } finally {
            deletingAll = false;
        }
    }
    
    @Override
    public void canAdd() throws MXException
    {
        super.canAdd();
        // The owner may veto additions. A RemoteException is rethrown as an MXApplicationException
        // because canAdd declares only MXException.
        if(getOwner() instanceof PlusPCustAssocOwnerRemote) {
            try {
                ((PlusPCustAssocOwnerRemote)getOwner()).canAddCustomer();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MXApplicationException("system","remoteexception");
            }
        }
            
    }

    /** 
     * Checks for a customer with a matching customer value.
     * If an existing record is found, the record is deleted and true is returned.  
     * If no record is found with a matching customer, false returned.
     * @param custVal the customer value to check
     * @return true - existing cust record was deleted 
     *         false - no matching cust record deleted
     */
    public boolean deleteCustomer(String custVal) throws RemoteException,MXException {
    	// Matching ignores case, and only the first match is deleted.
    	MboSetEnumeration mse = new MboSetEnumeration(this);
    	while (mse.hasMoreElements()) {
    		MboRemote mbo = mse.nextMbo();
    		if (mbo.getString("customer").equalsIgnoreCase(custVal)) {
    			mbo.delete();
    			return true;
    		}
    	}
    	return false;
    }
    
    
    /**
     * Tries to add a new PlusPCommonCustAssocMbo record and copy the Customer field and Type Field 
     * from the passed in MboRemote.  If an exception occurs while adding the record or setting
     * the Customer field value, the new record will be deleted and null will be returned 
     * 
     * @param fromMbo - MboRemote containing customer field and type to copy to new record. 
     * @return newly created Mbo, with customer field copied, if succeeded.  null if failed 
     * @throws RemoteException
     */
    public MboRemote tryToAddCustomer(MboRemote fromMbo) throws RemoteException, MXException
    {    	
    	// Rows marked for deletion are never copied.
    	if (fromMbo.toBeDeleted()) {
    		return null;
    	}
    	
    	MboRemote newMbo = null;
    	try {
    		newMbo = this.addAtEnd();
    		newMbo.setValue("customer", fromMbo.getString("customer"), 2L);
    		newMbo.setValue("type", fromMbo.getString("type"), 2L);
    	} catch (MXException ex) {
    		//something failed, try deleting new record and return null
    		if (newMbo != null) {
    			newMbo.delete();
    		}
    		return null;    		
    	}    	
    	return newMbo;
    }
    
    /**
     * Tries to add a new PlusPCommonCustAssocMbo record and copy the Customer field and Type Field 
     * from the passed in MboRemote.  If an exception occurs while adding the record or setting
     * the Customer field value, the new record will be deleted and null will be returned. 
     * 
     * This method also sets the value of executeCustAssocEvents of the added mbo.
     * 
     * @param fromMbo - MboRemote containing customer field and type to copy to new record.
     * @param executeCustAssocEvents - true to fire the owner's customer association events, false to skip 
     * @return newly created Mbo, with customer field copied, if succeeded.  null if failed 
     * @throws RemoteException
     */
    public MboRemote tryToAddCustomer(MboRemote fromMbo, boolean executeCustAssocEvents) throws RemoteException, MXException
    {
    	MboRemote mbo = tryToAddCustomer(fromMbo);    	
		// The events flag is set only when the row was added.
		if (mbo != null) {
			((PlusPCommonCustAssocMboRemote)mbo).setExecuteCustAssocEvents(executeCustAssocEvents);
		}		
		return mbo;    	
    }
    
}
