// Stand-in for the host server's psdi.app.sla.SLASet: the set of SLA.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.util.MXException;
import psdi.mbo.MboSet;

public abstract class SLASet extends MboSet implements SLASetRemote
{
    public SLASet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    /** The external values of ACTIVE in SLASTATUS, as a list for an in clause. */
    public String getTranslatedActiveStatus(MboRemote mbo) throws MXException, RemoteException
    {
        return getTranslator().toExternalList("SLASTATUS", "ACTIVE", mbo);
    }
}
