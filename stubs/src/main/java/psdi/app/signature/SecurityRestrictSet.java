// Stand-in for the host server's psdi.app.signature.SecurityRestrictSet: the records of SECURITYRESTRICT.
package psdi.app.signature;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class SecurityRestrictSet extends MboSet implements SecurityRestrictSetRemote
{
    public SecurityRestrictSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new SecurityRestrict(ms);
    }
}
