/*
 * Remote type for the field set; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAppliesToFieldSetRemote extends MboSetRemote {
}
