/*
 * Remote interface for line status history rows, declaring no methods.
 */
package psdi.plusp.app.pluspbill;

import psdi.mbo.MboRemote;

public interface PlusPLineStatusHistoryRemote extends MboRemote
{
}
