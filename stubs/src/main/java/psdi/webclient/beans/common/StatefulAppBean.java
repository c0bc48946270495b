// Stand-in for the host server's psdi.webclient.beans.common.StatefulAppBean: an app whose records have a
// status; its STATUS event opens the app's "status" dialog.
package psdi.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;

public class StatefulAppBean extends AppBean
{
    public int STATUS() throws MXException, RemoteException
    {
        return clientSession.loadDialog("status");
    }
}
