/*
 * Service markup row on a revisioned price schedule. fieldAccessForStatus compares the status
 * case-insensitively and sets flag 7L on service, servicegroup and markup for APPR, EXPIRE,
 * SUSPND, CANCEL, CLOSE, WSTART and REVISED. It clears that flag for DRAFT, WAPPR and PNDREV and
 * leaves it untouched for any other status.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPServMU extends PlusPPriceSchedRevDup implements PlusPServMURemote {

	public PlusPServMU(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	public void fieldAccessForStatus(String status) throws RemoteException 
	{
		String readonlyfields[] = new String[]{"service", "servicegroup","markup"};
		if(status.equalsIgnoreCase("APPR") ||  status.equalsIgnoreCase("EXPIRE") || status.equalsIgnoreCase("SUSPND") || status.equalsIgnoreCase("CANCEL") || status.equalsIgnoreCase("CLOSE") || status.equalsIgnoreCase("WSTART") || status.equalsIgnoreCase("REVISED")) 
			setFieldFlag(readonlyfields, 7L, true);
		else if (status.equalsIgnoreCase("DRAFT") || status.equalsIgnoreCase("WAPPR") || status.equalsIgnoreCase("PNDREV"))
			setFieldFlag(readonlyfields, 7L, false);
	}

}
