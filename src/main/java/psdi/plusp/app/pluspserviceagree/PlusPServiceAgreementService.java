/*
 * Application service for service agreements; both constructors only call their inherited
 * counterparts.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

public class PlusPServiceAgreementService extends AppService implements PlusPServiceAgreementServiceRemote
{
  public PlusPServiceAgreementService() throws RemoteException
  {
  }

  public PlusPServiceAgreementService(MXServer mxServer) throws RemoteException
  {
    super(mxServer);
  }
}
