/*
 * Remote interface for PlusPCustAuthSet, adding nothing to MboSetRemote.
 */
package psdi.plusp.app.pluspsecgr;

import psdi.mbo.MboSetRemote;

public interface PlusPCustAuthSetRemote extends MboSetRemote {
}
