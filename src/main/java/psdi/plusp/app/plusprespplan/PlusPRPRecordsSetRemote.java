/*
 * Remote interface for the set of response-plan records; it adds nothing to MboSetRemote.
 */
package psdi.plusp.app.plusprespplan;

import psdi.mbo.MboSetRemote;

public interface PlusPRPRecordsSetRemote extends MboSetRemote
{



}
