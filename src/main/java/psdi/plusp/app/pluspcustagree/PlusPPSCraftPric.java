/*
 * Price schedule record whose editable fields follow both its calendar and the status of the
 * agreement above it. calendarFieldSwitch, run from init and after copy, locks extlabor and
 * internal and requires shift when a calendar is set; otherwise it requires craft instead. init
 * then looks two owners up for a PlusPAgreement and passes its internal status to
 * fieldAccessForStatus. That method also locks vendor unless extlabor is true.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPPSCraftPric extends PlusPPriceSchedRevDup implements PlusPPSCraftPricRemote {

	public PlusPPSCraftPric(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	public void calendarFieldSwitch() throws RemoteException, MXException {
		// True when a calendar is present. For example, with a calendar set, extlabor and internal
		// lock, shift becomes required, craft does not, and internal is forced true.
		boolean calendarNull = !isNull("calendar");
		this.setFieldFlag(new String[]{"extlabor","internal"}, MboConstants.READONLY, calendarNull);
		this.setFieldFlag("shift", MboConstants.REQUIRED,calendarNull);
		this.setFieldFlag("craft",MboConstants.REQUIRED,!calendarNull);
		if (calendarNull){
			// NOACCESSCHECK lets this write go through even though internal was just made
			// read-only.
			this.setValue("internal", true, MboConstants.NOACCESSCHECK);
		}
	}
		
	public void init() throws MXException {
		super.init();
		try{
			calendarFieldSwitch();
			
	        MboRemote ht = getOwner();
	        MboRemote httest = null;
	        if(ht != null) {
	            // Only the grandparent is examined, so a record owned directly by an agreement
	            // gets no status-based locking here.
	            httest = ht.getOwner();
	            if( httest instanceof PlusPAgreement) {
	                PlusPAgreement hcss = (PlusPAgreement) httest;
	                String internalstat = hcss.toInternalAgreeStatus(hcss.getString("status"));
	                
	                if(internalstat != null) {
	                    fieldAccessForStatus(internalstat);
	                }
	            }
	        }
		}catch(RemoteException e){
			throw new MXApplicationException("system", "remoteexception");
		}
	}
	
	public void add() throws MXException, RemoteException {
		super.add();
		// New rows start with internal set to true.
		this.setValue("internal", "true", 10L);
	}

    public void fieldAccessForStatus(String status) throws RemoteException, MXException{
    	String[] fld = {"craft","internal","extlabor","rate","skilllevel"};
    	 if(status.equalsIgnoreCase("APPR") ||
        		status.equalsIgnoreCase("EXPIRE") ||
        		status.equalsIgnoreCase("SUSPND") ||
        		status.equalsIgnoreCase("CANCEL") ||
        		status.equalsIgnoreCase("CLOSE") ||
        		status.equalsIgnoreCase("WSTART") ||
        		status.equalsIgnoreCase("REVISED")) {
        	    setFieldFlag(fld, MboConstants.READONLY, true);
        	}
    	else if(status.equalsIgnoreCase("DRAFT") ||
        		status.equalsIgnoreCase("WAPPR") ||
        		status.equalsIgnoreCase("PNDREV")){
    	    setFieldFlag(fld, MboConstants.READONLY, false);
    	       		   	    
    	}
    	// A null extlabor counts as false, so vendor stays read-only until external labor is set.
    	boolean externalLabour;
    	if(isNull("extlabor")){
    		externalLabour = false;
    	} else {
    		externalLabour = getBoolean("extlabor");
    	}
    	if(!externalLabour){
    		this.setFieldFlag("vendor", MboConstants.READONLY, true);
    	} else {
    		this.setFieldFlag("vendor", MboConstants.READONLY, false);
    	}
    }
    
    public MboRemote copy(MboSetRemote moveset,long as) throws MXException, RemoteException {
		// Reapplies the calendar-driven flags to the copy; status locking is not rerun here.
		PlusPPSCraftPric msirCopy = (PlusPPSCraftPric)super.copy(moveset,as);
		if(msirCopy!=null)
			msirCopy.calendarFieldSwitch();
		return msirCopy;
    }
}
