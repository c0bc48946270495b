/*
 * Highlights the current row, then runs the inherited execute.
 */
package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPBillLineChangeStatusBean extends DataBean
{
	public synchronized int execute()
		throws MXException, RemoteException
	{            
		highlightrow();
			
		super.execute();

		// The superclass result is discarded; 1 is always returned.
		return 1;
	}
}
