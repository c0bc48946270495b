/*
 * Remote interface for a response-plan record; it adds nothing to MboRemote.
 */
package psdi.plusp.app.plusprespplan;

import psdi.mbo.MboRemote;

public interface PlusPRPRecordsRemote extends MboRemote
{



}
