/*
 * Remote type for the asset applies-to set; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAppliesToAssetSetRemote extends MboSetRemote
{
    // no new methods
}
