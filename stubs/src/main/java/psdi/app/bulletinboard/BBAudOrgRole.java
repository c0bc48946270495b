// Stand-in for the host server's psdi.app.bulletinboard.BBAudOrgRole: a custom role resolving to the people of the organizations of a bulletin board message.
package psdi.app.bulletinboard;

import java.rmi.RemoteException;
import psdi.common.role.CustomRoleInterface;
import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public class BBAudOrgRole implements CustomRoleInterface
{
    public String[] evaluateToEmail(MaxRole role, MboRemote mbo) throws MXException, RemoteException
    {
        return new String[0];
    }
}
