package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

/**
 * Non-persistent row holding a bill price and a line cost.
 */
public class PlusPBillPrice extends NonPersistentMbo implements PlusPBillPriceRemote {
	/**
	 * Create a new instance of this class. This constructor calls the superclass to initialize an instance of this class.
	 * 
	 * @param ms
	 *            The owning mboset.
	 *            
	 **/

	public PlusPBillPrice(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	/**
	 * Initializes the bill price and line cost to zero.
	 * 
	 * @throws MXException
	 *             If generic problem is encountered.
	 * @throws RemoteException
	 *             If an RMI error is encountered.
	 */

	public void add() throws MXException, RemoteException {
		super.add();
		// Both start at zero so a new row holds numbers rather than empty fields.
		setValue("billprice", 0.0, 2L);
		setValue("linecost", 0.0, 2L);

	}

}
