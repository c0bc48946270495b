/*
 * Remote interface of a line status summary row.
 */
package psdi.plusp.app.pluspbill.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface PlusPLineStatusSummaryRemote extends NonPersistentMboRemote {
}
