/*
 * Remote type shared by the service and CI sets; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAppliesToServiceSetRemote extends MboSetRemote {
}
