/*
 * Remote interface for the non-persistent bill price MBO, declaring no methods.
 */
package psdi.plusp.app.pluspbill.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface PlusPBillPriceRemote extends NonPersistentMboRemote
{
}
