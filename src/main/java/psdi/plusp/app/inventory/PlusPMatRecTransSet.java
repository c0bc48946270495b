/*
 * Set class for material receipt transactions that changes only the record type it creates. Each
 * record it builds is a PlusPMatRecTrans, so saving a receipt runs that class's agreement and
 * price sum handling.
 */
package psdi.plusp.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatRecTransSet;
import psdi.app.inventory.MatRecTransSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPMatRecTransSet extends MatRecTransSet
        implements MatRecTransSetRemote
{
    public PlusPMatRecTransSet(MboServerInterface ms)
            throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPMatRecTrans(ms);
    }
}
