/*
 * Remote interface for PlusPMatMUSet with no members of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPMatMUSetRemote extends MboSetRemote{
}
