/*
 * A planned labor set whose factory method makes each member a PlusPWPLabor, so loaded and added
 * lines carry the line price behavior.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WPLaborSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPWPLaborSet extends WPLaborSet implements PlusPWPLaborSetRemote {

	public PlusPWPLaborSet(MboServerInterface mboServerInterface)
			throws MXException, RemoteException {
		super(mboServerInterface);
	}
    
    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
        return new PlusPWPLabor(mboset);
    }

	
}
