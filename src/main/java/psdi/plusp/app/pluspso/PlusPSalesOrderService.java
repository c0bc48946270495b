/*
 * Application service for sales orders; it adds nothing to AppService beyond its two constructors.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

public class PlusPSalesOrderService extends AppService implements PlusPSalesOrderServiceRemote
{
	public PlusPSalesOrderService() throws RemoteException
	{}

	public PlusPSalesOrderService(MXServer server) throws RemoteException
	{
		super(server);
	}

}
