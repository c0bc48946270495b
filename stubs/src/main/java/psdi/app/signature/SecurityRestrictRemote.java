// Stand-in for the host server's psdi.app.signature.SecurityRestrictRemote: the remote face of SECURITYRESTRICT.
package psdi.app.signature;

import psdi.mbo.MboRemote;

public interface SecurityRestrictRemote extends MboRemote
{
}
