// Stand-in for the host server's psdi.app.signature.SecurityRestrictSetRemote: the remote face of SECURITYRESTRICT.
package psdi.app.signature;

import psdi.mbo.MboSetRemote;

public interface SecurityRestrictSetRemote extends MboSetRemote
{
}
