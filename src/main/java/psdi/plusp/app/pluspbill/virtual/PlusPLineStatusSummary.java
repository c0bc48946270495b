/*
 * Plain temporary row of the per-status line summary; PlusPLineStatusSummarySet fills in its
 * values.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusPLineStatusSummary extends NonPersistentMbo
    implements PlusPLineStatusSummaryRemote
{

    public PlusPLineStatusSummary(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }
}
