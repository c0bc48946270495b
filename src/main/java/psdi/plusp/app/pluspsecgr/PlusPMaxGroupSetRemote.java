/*
 * Remote interface of the group set; it declares no members of its own.
 */
package psdi.plusp.app.pluspsecgr;

import psdi.app.signature.MaxGroupSetRemote;

public interface PlusPMaxGroupSetRemote extends MaxGroupSetRemote {

}
