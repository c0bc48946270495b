/*
 * Remote interface for status history records; it adds nothing to MboRemote.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MboRemote;

public interface PlusPSOStatusRemote extends MboRemote {

}
