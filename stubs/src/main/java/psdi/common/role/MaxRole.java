// Stand-in for the host server's psdi.common.role.MaxRole: a record of MAXROLE, who a communication or assignment goes to.
package psdi.common.role;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

public class MaxRole extends Mbo
{
    public MaxRole(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    public String getType() throws MXException, RemoteException
    {
        return getTranslator().toInternalString("ROLETYPE", getString("type"), this);
    }

    public MXLogger getMboLogger()
    {
        return MXLogger.getLogger("role");
    }
}
