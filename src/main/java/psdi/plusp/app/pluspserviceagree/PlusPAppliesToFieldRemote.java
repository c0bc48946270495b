/*
 * Remote type for the field row; adds no methods.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboRemote;

public interface PlusPAppliesToFieldRemote extends MboRemote {
}
