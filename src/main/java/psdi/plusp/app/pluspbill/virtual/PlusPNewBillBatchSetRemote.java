/*
 * Remote interface of the new bill batch set.
 */
package psdi.plusp.app.pluspbill.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusPNewBillBatchSetRemote extends NonPersistentMboSetRemote
{
}
