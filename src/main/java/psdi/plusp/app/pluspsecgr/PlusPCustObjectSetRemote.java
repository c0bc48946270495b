/*
 * Remote view of PlusPCustObjectSet: the bypass flag for rebuilding customer rules and the check
 * for objects outside the built-in list.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPCustObjectSetRemote extends MboSetRemote {
	void setBypassCustomerRulesRecriation(boolean b) throws RemoteException; 
	boolean isBypassCustomerRulesRecriation() throws RemoteException;
	boolean hasNewCustObjCreated() throws RemoteException, MXException;
}
