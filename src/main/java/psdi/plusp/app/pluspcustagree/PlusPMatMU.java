/*
 * Price schedule record that toggles read-only on commodity, commoditygroup and calcmaterials
 * according to an agreement status string.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPMatMU extends PlusPPriceSchedRevDup implements PlusPMatMURemote {
	
	public PlusPMatMU(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	/**
	 * APPR, EXPIRE, SUSPND, CANCEL, CLOSE, WSTART and REVISED lock the fields, and DRAFT, WAPPR
	 * and PNDREV unlock them, compared case-insensitively. Any other status leaves the flags
	 * unchanged.
	 */
	public void fieldAccessForStatus(String status) throws RemoteException{
    	String[] flds = {"commodity","commoditygroup","calcmaterials"};
    	if(status.equalsIgnoreCase("APPR") ||
        		status.equalsIgnoreCase("EXPIRE") ||
        		status.equalsIgnoreCase("SUSPND") ||
        		status.equalsIgnoreCase("CANCEL") ||
        		status.equalsIgnoreCase("CLOSE") ||
        		status.equalsIgnoreCase("WSTART") ||
        		status.equalsIgnoreCase("REVISED")) {
        	    setFieldFlag(flds, MboConstants.READONLY, true);
        	}
    	else if(status.equalsIgnoreCase("DRAFT") ||
        		status.equalsIgnoreCase("WAPPR") ||
        		status.equalsIgnoreCase("PNDREV")){
    	    setFieldFlag(flds, MboConstants.READONLY, false);
    	}
	}
	
}
