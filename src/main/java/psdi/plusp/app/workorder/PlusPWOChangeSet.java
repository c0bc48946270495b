/*
 * Change set whose records are created as PlusPWOChange instances, so every row it loads or adds
 * carries the helper-based behaviour.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WOChangeSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPWOChangeSet extends WOChangeSet implements PlusPWOSetRemote
{
    public PlusPWOChangeSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPWOChange(ms);
    }

}
