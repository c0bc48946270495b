/*
 * Remote interface of the customer service, declaring the one list method that
 * PlusPCustomerService implements.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.server.AppServiceRemote;
import psdi.util.MXException;

public interface PlusPCustomerServiceRemote extends AppServiceRemote
{
	public ArrayList<String> getExtraNotPrimaryCustomerAssociationObjects() throws MXException, RemoteException;
}
