// Stand-in for the host server's psdi.app.signature.SecurityRestrict: a record of SECURITYRESTRICT.
package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class SecurityRestrict extends Mbo implements SecurityRestrictRemote
{
    public SecurityRestrict(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }
}
