/*
 * Remote interface for PlusPSrvAddSO; it adds no methods.
 */
package psdi.plusp.app.pluspso.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface PlusPSrvAddSORemote extends NonPersistentMboRemote {

}
