/*
 * The remote contract shared by the extended work order and release records. It covers the bill
 * batch warning, location and address updates, price and total calculation, quote handling and
 * price schedule removal. It also defines lookups by work order number or task and gives access to
 * the shared work order utility. Callers across the remote boundary must handle RemoteException on
 * every method.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WORemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPWORemote extends WORemote {

	public abstract boolean warnAssociatedWithBillBatch() throws RemoteException,
			MXException;

	public abstract void setBillBatchWarned(boolean isWarned)
			throws RemoteException;

	public abstract boolean billBatchWarned() throws RemoteException;
	

	public abstract void modifyLocation() throws RemoteException, MXException;

	public abstract void resetAddressUserInput() throws RemoteException;
	
	
    public void recalculatePrices(MboRemote targetMbo) throws RemoteException, MXException;


	public abstract void copyPlanFeeChargeToGBTransSet(
			MboSetRemote targetMboset) throws RemoteException, MXException;
    

    public abstract void calculateTotals() throws MXException,
            RemoteException; 

    public void initQuote() throws RemoteException, MXException; 
    

    public void copyQuoteFields() throws RemoteException, MXException;
    

    public void undoQuoteChanges() throws RemoteException, MXException; 
    

    public void setModifyPSFlags() throws RemoteException, MXException;
    

	public abstract boolean removePS() throws RemoteException, MXException;
	

	public abstract void setStreetAddress() throws MXException, RemoteException;
	

	/**
	 * Returns the work order with the given number, typed to this interface.
	 */
	public abstract PlusPWORemote getPlusPWOforWonum(String wonum) throws MXException, RemoteException;
	

    public MboRemote getPlusPWOforTask(String tasknum) throws MXException, RemoteException; 
    
    /**
     * Gives callers the utility object to which the implementing record hands most of its
     * behavior.
     */
    public PlusPWorkorderUtil getWOUtil() throws RemoteException;
    

	/**
	 * Default message keys for work order records. PlusPWORelease hides these with its own private
	 * keys of the same names.
	 */
	public static final String MSG_ASSOCIATE_WITH_BILL_BATCH = "workOrderAssociateWithBillBatch";
    public static final String MSG_REMOVE_PS_WO_BILLING = "removePSWOExtractedForBilling";
    public static final String MSG_REMOVE_PS = "workOrderRemovePS";

    
    
}
