/*
 * Remote interface for a non-persistent MBO set that adds no methods of its own.
 */
package psdi.plusp.app.pluspso.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusPSrvAddSOSetRemote extends NonPersistentMboSetRemote {

}
