/*
 * Remote interface for a stateful customer record that adds three operations to StatefulMboRemote:
 * customerParent, canDelete and copyRPToCustRP, the last taking a response plan set.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public interface PlusPCustomerRemote extends StatefulMboRemote
{
	public MboRemote customerParent() throws MXException, RemoteException;

	public void canDelete() throws MXException, RemoteException;

	public void copyRPToCustRP(MboSetRemote responseplanset) throws MXException, RemoteException;
}
