/*
 * Remote interface that exposes the two customer-restriction rebuild methods of PlusPCondition.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.system.ConditionRemote;
import psdi.util.MXException;

public interface PlusPConditionRemote extends ConditionRemote {
	void recreateSecurityRestrictions() throws MXException, RemoteException; 

	boolean mustRecreateSecurityRestrictions() throws MXException, RemoteException; 
}
