/*
 * Remote interface of PlusPRPChangeStatusSet; it adds nothing to NonPersistentMboSetRemote.
 */
package psdi.plusp.app.plusprespplan.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusPRPChangeStatusSetRemote extends NonPersistentMboSetRemote {
}
