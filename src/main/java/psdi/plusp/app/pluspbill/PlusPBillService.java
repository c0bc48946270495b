/*
 * Bill application service; both constructors only hand off to AppService, with the second passing
 * the server instance.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

public class PlusPBillService extends AppService implements PlusPBillServiceRemote
{
  public PlusPBillService() throws RemoteException
  {
  }

  public PlusPBillService(MXServer mxserver) throws RemoteException
  {
    super(mxserver);
  }
}
