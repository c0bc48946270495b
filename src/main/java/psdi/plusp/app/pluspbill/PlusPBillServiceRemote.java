/*
 * Remote interface for the bill service, adding nothing to AppServiceRemote.
 */
package psdi.plusp.app.pluspbill;

import psdi.server.AppServiceRemote;

public interface PlusPBillServiceRemote extends AppServiceRemote
{
}
