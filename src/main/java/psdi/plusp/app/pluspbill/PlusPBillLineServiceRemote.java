/*
 * Remote service contract with no members beyond AppServiceRemote.
 */
package psdi.plusp.app.pluspbill;

import psdi.server.AppServiceRemote;

public interface PlusPBillLineServiceRemote extends AppServiceRemote{
	
}
