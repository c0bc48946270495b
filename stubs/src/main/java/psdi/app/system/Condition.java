// Stand-in for the host server's psdi.app.system.Condition: a record of CONDITION.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class Condition extends Mbo implements ConditionRemote
{
    public Condition(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    /** Sets a key value handed down from the owner. */
    public void propagateKeyValue(String keyName, String keyValue) throws MXException, RemoteException
    {
    }

    /** Called when the record's save is written; the base does nothing more. */
    protected void commit()
    {
    }
}
