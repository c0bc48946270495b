// Stand-in for the host server's psdi.app.workorder.WORemote.
package psdi.app.workorder;

import psdi.mbo.StatefulMboRemote;

/**
 * Only two of the host's methods.
 */
public interface WORemote extends StatefulMboRemote
{
    WORemote getWoFromCombined(String wonum) throws psdi.util.MXException, java.rmi.RemoteException;

    boolean isApproved() throws psdi.util.MXException, java.rmi.RemoteException;
}
