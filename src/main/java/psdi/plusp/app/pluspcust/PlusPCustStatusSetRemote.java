/*
 * Remote interface for the customer status history set; no methods of its own.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboSetRemote;

public interface PlusPCustStatusSetRemote extends MboSetRemote
 
{
}
