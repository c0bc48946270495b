// Stand-in for the host server's psdi.app.system.MXValueSet: the records of SYNONYMDOMAIN in the domains app; a save first checks the values are complete, then drops the translator's cached values.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MXValueSet extends MboSet implements MXValueSetRemote
{
    /** Whether the set has changes to write, known when the save begins. */
    protected boolean toBeSaved;

    public MXValueSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new MXValue(ms);
    }

    public void checkCompleteValues() throws MXException, RemoteException
    {
    }

    /** Saved alone or under a domain record, the values are first checked complete. */
    protected void runSaveHooks() throws MXException, RemoteException
    {
        toBeSaved = toBeSaved();
        checkCompleteValues();
        super.runSaveHooks();
    }

    public void save(long accessModifier) throws MXException, RemoteException
    {
        super.save(accessModifier);
        getTranslator().clearCache();
    }

    /** Saved under a domain record, the values also drop the translator's cached values once committed. */
    public void fireEventsAfterDBCommit(psdi.txn.MXTransaction transaction) throws MXException, RemoteException
    {
        super.fireEventsAfterDBCommit(transaction);
        getTranslator().clearCache();
    }
}
