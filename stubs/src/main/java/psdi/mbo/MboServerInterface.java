// Stand-in for the host server's psdi.mbo.MboServerInterface: what a business object asks of the server.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.util.MXException;

public interface MboServerInterface
{
    MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException;

    Date getDate();

    MboSetInfo getMboSetInfo(String objectName);

    java.sql.Connection getDBConnection(psdi.security.ConnectionKey key);

    void freeDBConnection(psdi.security.ConnectionKey key);

    psdi.server.MaxVarServiceRemote getMaxVar();

    MaximoDD getMaximoDD();
}
