package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPCustomerSetRemote extends MboSetRemote
{
	/**
	 * copy the selected customers of the given set to the owner's customer association set
	 */
	public void copyCustomersToTarget(MboSetRemote targetCustAssocSet) throws MXException, RemoteException;

	public boolean isSelectMultiCustomersDialog() throws RemoteException;

	public void setSelectMultiCustomersDialog(boolean selectMultiCustomersDialog) throws RemoteException;

}
