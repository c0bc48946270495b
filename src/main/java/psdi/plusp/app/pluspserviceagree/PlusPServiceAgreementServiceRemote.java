/*
 * Remote interface of the service agreement application service, adding no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.server.AppServiceRemote;

public interface PlusPServiceAgreementServiceRemote extends AppServiceRemote
{
}
