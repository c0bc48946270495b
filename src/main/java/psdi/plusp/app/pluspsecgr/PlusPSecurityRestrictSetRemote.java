/*
 * Remote interface of the restriction set; it declares no members.
 */
package psdi.plusp.app.pluspsecgr;

import psdi.app.signature.SecurityRestrictSetRemote;

public interface PlusPSecurityRestrictSetRemote extends SecurityRestrictSetRemote {

}
