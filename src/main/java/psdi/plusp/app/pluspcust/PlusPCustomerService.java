/*
 * Customer application service whose two constructors pass straight through to AppService.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.server.AppService;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPCustomerService extends AppService implements PlusPCustomerServiceRemote
{
	public PlusPCustomerService() throws RemoteException
	{
		super();
	}

	public PlusPCustomerService(MXServer mxServer) throws RemoteException
	{
		super(mxServer);
	}

	/**
	 * A new empty list is built on every call, so callers never share one and always get zero
	 * extra object names.
	 */
	public ArrayList<String> getExtraNotPrimaryCustomerAssociationObjects() throws MXException, RemoteException
	{
		return new ArrayList<String>();
	}

}
