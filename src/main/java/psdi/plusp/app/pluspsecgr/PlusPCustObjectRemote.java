/*
 * Remote interface for customer object records, adding nothing to MboRemote.
 */
package psdi.plusp.app.pluspsecgr;

import psdi.mbo.MboRemote;

public interface PlusPCustObjectRemote extends MboRemote {
}
