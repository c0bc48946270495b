package psdi.plusp.app.pluspbill;

import psdi.mbo.MboSetRemote;

/***
 * This is the remote interface to the bill line status history MboSet.
 *  
 */
public interface PlusPLineStatusHistorySetRemote extends MboSetRemote
{
}
