// Stand-in for the host server's psdi.webclient.beans.common.SQLExpressionBuilderBean: the SQL expression builder dialog: its record holds the expression.
package psdi.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class SQLExpressionBuilderBean extends DataBean
{
    public MboRemote getExpressionBuilderMbo() throws MXException, RemoteException
    {
        return getMbo();
    }

    public synchronized int execute() throws MXException, RemoteException
    {
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }
}
