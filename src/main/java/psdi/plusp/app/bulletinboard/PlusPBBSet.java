/*
 * Bulletin board set that creates PlusPBB records and sends the PLUSPHASCUSTOMER query-by-example
 * attribute to PlusPCustomerUtil.setQbe, keyed on bulletinboarduid. All other attributes go to the
 * base set.
 */
package psdi.plusp.app.bulletinboard;

import java.rmi.RemoteException;

import psdi.app.bulletinboard.BBSet;
import psdi.app.bulletinboard.BBSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPBBSet extends BBSet implements BBSetRemote
{
    private static final long serialVersionUID = 4917125373552761217L;

    public PlusPBBSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
    
    @Override
	public void setQbe(String attribute, String value) throws MXException, RemoteException {
		// The attribute name is compared without regard to case.
		if ("PLUSPHASCUSTOMER".equalsIgnoreCase(attribute)) {
			PlusPCustomerUtil.setQbe(value, this, "bulletinboarduid");
		} else {
			super.setQbe(attribute, value);
		}
	}

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPBB(ms);
    }
    
	@Override
	public void resetQbe() {
		try {
			// The customer filter is cleared with an empty value before the base reset. Failures
			// are only printed, because resetQbe declares no exceptions.
			PlusPCustomerUtil.setQbe("",this,"bulletinboarduid");
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MXException e) {
			e.printStackTrace();
		}
		super.resetQbe();
	}
}
