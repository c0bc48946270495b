/*
 * Remote interface for the owner history set; it adds nothing to MboSetRemote.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MboSetRemote;

public interface PlusPSOOwnerHistSetRemote extends MboSetRemote {
	
}
