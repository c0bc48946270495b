// Stand-in for the host server's psdi.app.rcncmprule.ReconCompRuleSet: the records of RECONCOMPRULE.
package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconCompRuleSet extends MboSet implements ReconCompRuleSetRemote
{
    public ReconCompRuleSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconCompRule(ms);
    }
}
