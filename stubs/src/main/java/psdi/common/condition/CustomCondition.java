// Stand-in for the host server's psdi.common.condition.CustomCondition: a condition evaluated by a class of its own.
package psdi.common.condition;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface CustomCondition
{
    boolean evaluateCondition(MboRemote mbo, Object param) throws MXException, RemoteException;

    String toWhereClause(Object param, MboSetRemote mboSet) throws MXException, RemoteException;
}
