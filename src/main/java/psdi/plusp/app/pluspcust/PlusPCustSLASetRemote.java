/*
 * Remote interface for the customer SLA set; declares no methods.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboSetRemote;

public interface PlusPCustSLASetRemote extends MboSetRemote

{
}
