/*
 * Remote type for the location set; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAppliesToLocSetRemote extends MboSetRemote
{
}
