// Stand-in for the host server's psdi.common.role.CustomRoleInterface: a role resolved by a class of its own.
package psdi.common.role;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface CustomRoleInterface
{
    String[] evaluateToEmail(MaxRole role, MboRemote mbo) throws MXException, RemoteException;
}
