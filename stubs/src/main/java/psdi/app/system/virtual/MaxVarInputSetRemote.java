// Stand-in for the host server's psdi.app.system.virtual.MaxVarInputSetRemote: the remote face of a set of organization options.
package psdi.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public interface MaxVarInputSetRemote extends NonPersistentMboSetRemote
{
    void setup(boolean readOnly) throws MXException, RemoteException;
}
