/*
 * Remote type for service applies-to rows; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboRemote;

public interface PlusPAppliesToServiceRemote extends MboRemote {
}
