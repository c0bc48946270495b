package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.workorder.WORemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPWPGenBill extends Mbo implements PlusPWPGenBillRemote {

	
	public PlusPWPGenBill(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	
	public void init() throws MXException  {
		super.init();
		  
		// apply edit for existing fees/charges...
		if (toBeAdded() == false)  {
			try {
				if (getOwner() != null && getOwner().isBasedOn("WOACTIVITY")) {
					initValues();
				}
				else 
					applyEditRules();
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void setTaskIdIfAssociatedWithTask() throws MXException {
		try {
		MboRemote pwotask = getTaskWorkOrder();
		if (pwotask != null && pwotask.getBoolean("istask")) {
			setValue("taskid",pwotask.getString("taskid"),11L);
		}
		}
		catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private void applyEditRules() throws MXException {
		try {
			setFeesAndChargesEditSetting();
		}
		catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Makes the fee and charge fields read-only when isReadOnly() says so.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void setFeesAndChargesEditSetting() throws MXException, RemoteException   {
		boolean readonly = isReadOnly();
		setFieldFlag("taskid", 7L,readonly);
		setFieldFlag("type", 7L,readonly);
		setFieldFlag("description", 7L, readonly);
		setFieldFlag("lineprice", 7L, readonly);
	}
	
	
	public boolean isReadOnly() throws MXException, RemoteException   {
		if (getBoolean("addedbyprsched")) {
			return true;
		}
	
		try {
			// using a canAdd to determine if object can be editted, therefore it must be 
			// the case that the status prevented adds...
			((MboSet) getThisMboSet()).canAdd();
		}
		catch (MXApplicationException e) {
			return true;
		}
	
		return false;
	}
	
    
	protected void save() throws MXException, RemoteException {
		// make sure it has a wonum...
		setWONumIfAssociatedWithTask();
	
		// set the information in the associated customer agreement
		if("ACTUAL".equals(getTranslator().toInternalString("PLUSPGBTRANSTYPE", getString("type"), this))) {
			PlusPAgreementFinder.updateOwnerPriceSum(this, null, "estfee", false);
		}	
		super.save();
	}
	
	
	public void setWONumIfAssociatedWithTask() throws RemoteException, MXException{
		if (!getMboValue("taskid").isNull()) {
			MboRemote pwotask = getTaskWorkOrder();
			if (pwotask != null) 
				setValue("wonum",pwotask.getString("wonum"),11L);
		}
		else {
			if (getOwner() != null)
				setValue("wonum", getOwner().getString("wonum"), 11L);
		}
	} 
   
	
	private MboRemote getTaskWorkOrder() throws MXException, RemoteException {
		MboRemote woparent = getOwner();
		if ((woparent != null && woparent.isBasedOn("WORKORDER")) == false)
			return null;
		
		WORemote wo = (WORemote) woparent;
		return wo.getWoFromCombined(getString("wonum"));
	}


	public void add() throws MXException, RemoteException {
		super.add();
		MboRemote pwo = getOwner();

		if (pwo != null)   {  
			setValue("wonum", pwo.getString("wonum"), 11L);
		}
		
		// additional default fields
		setValue("addedbyprsched",false, 11L);
		setValue("enterby", this.getUserInfo().getUserName(),11L);
		setValue("enterdate",MXServer.getMXServer().getDate(),11L);
		setValue("transdate",MXServer.getMXServer().getDate(),11L);
	}
 

	public void canDelete() throws MXException, RemoteException   {
		// to delete, must not be added by pr sched and must be able to add new ones...
		
		super.canDelete();
		
		if (getBoolean("addedbyprsched")) {
			throw new MXApplicationException("pluspservprov","cannotDeleteFeeAddedByPrSched");
		}
		
		((MboSet) getThisMboSet()).canAdd();
	}
    
	
	public void initValues() throws MXException, RemoteException   {
		// taskid, type, description, lineprice -- only editable if the status is WAPPR
		String status = "";
		
		MboRemote task = getTaskWorkOrder();
		if (task == null) 
			status = ((StatefulMboRemote) getOwner()).getInternalStatus();
		else 
			status = ((PlusPWORemote) task).getInternalStatus();
		
		if (status.equalsIgnoreCase("WAPPR") == false) {
			setFieldFlag(new String[] {"taskid","type","description","lineprice"},7L,true);
		}
	}
    
    
    
    // field names skipped when copying, loaded on first use
    protected static final HashSet skipFieldCopy = new HashSet();
    static volatile boolean isHashSetLoaded = false;
    
    protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException {
        if (isHashSetLoaded == false)  {
            loadSkipFieldCopyHashSet();
        }
        
        if (skipFieldCopy.contains(mboValueInfo.getName())) 
            return true;
        
        return false; 
    }
    
    
    protected static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException  {
        skipFieldCopy.add("WONUM");
        skipFieldCopy.add("SITEID");
        skipFieldCopy.add("ADDEDBYPRSCHED");
        skipFieldCopy.add("ENTERBY");
        skipFieldCopy.add("ENTERDATE");
        skipFieldCopy.add("TRANSDATE");
        skipFieldCopy.add("PLUSPLINEPRICE");
        isHashSetLoaded = true;
    }
    
    
    public MboRemote copy() throws MXException, RemoteException  {
        if (isHashSetLoaded == false)
            loadSkipFieldCopyHashSet();
        return super.copy();
    }
    

}
