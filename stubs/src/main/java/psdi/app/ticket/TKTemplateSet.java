// Stand-in for the host server's psdi.app.ticket.TKTemplateSet: the set of TKTEMPLATE.
package psdi.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class TKTemplateSet extends MboSet implements TKTemplateSetRemote
{
    public TKTemplateSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new TKTemplate(ms);
    }
}
