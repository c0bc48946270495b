// Stand-in for the host server's psdi.app.rcncmprule.ReconCompRule: a record of RECONCOMPRULE.
package psdi.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconCompRule extends Mbo implements ReconCompRuleRemote
{
    public ReconCompRule(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
