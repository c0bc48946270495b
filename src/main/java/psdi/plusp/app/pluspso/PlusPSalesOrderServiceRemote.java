/*
 * Remote interface for the sales order service; it adds nothing to AppServiceRemote.
 */
package psdi.plusp.app.pluspso;

import psdi.server.AppServiceRemote;

public interface PlusPSalesOrderServiceRemote extends AppServiceRemote
{

}
