/*
 * Application service for bill lines that has two constructors and adds no behavior.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

public class PlusPBillLineService extends AppService implements PlusPBillLineServiceRemote{

	public PlusPBillLineService() throws RemoteException {		
	}
	/**
	 * Binds the service to the given server.
	 */
	public PlusPBillLineService(MXServer mxserver) throws RemoteException {
		super(mxserver);		
	}
}
