/*
 * Remote interface for owner history records; it adds nothing to MboRemote.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MboRemote;

public interface PlusPSOOwnerHistRemote extends MboRemote {

}
