// Stand-in for the host server's psdi.app.sla.RelatedSLA: a record of RELATEDSLA.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class RelatedSLA extends Mbo implements RelatedSLARemote
{
    public RelatedSLA(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
