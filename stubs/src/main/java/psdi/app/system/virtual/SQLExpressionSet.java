// Stand-in for the host server's SQL expression set: the one record of the SQL expression builder dialog.
package psdi.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class SQLExpressionSet extends NonPersistentMboSet
{
    public SQLExpressionSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new SQLExpression(ms);
    }
}
