/*
 * Remote interface for the security group object, exposing restriction rebuilding from an
 * authorization list and the prompt about removing manually entered restrictions.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.signature.MaxGroupRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPMaxGroupRemote extends MaxGroupRemote {
	public void resetSecGroupCustRestrictions(MboSetRemote authListSet) throws RemoteException, MXException;
	public boolean promptRemoveRestrictionsEnteredManually(MboRemote authListSetByUserEntry)
			throws RemoteException, MXException;
}
