/*
 * Remote type for the condition set; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAppliesToCondSetRemote extends MboSetRemote
{

    // no new methods
}
