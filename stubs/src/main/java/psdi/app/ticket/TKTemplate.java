// Stand-in for the host server's psdi.app.ticket.TKTemplate: a record of TKTEMPLATE.
package psdi.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class TKTemplate extends Mbo implements TKTemplateRemote
{
    public TKTemplate(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
