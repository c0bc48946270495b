/*
 * Set of customer log entries; getMboInstance builds each member as a PlusPCustomerLog, giving
 * rows its owner check, audit stamps and read-only rules.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCustomerLogSet extends MboSet implements PlusPCustomerLogSetRemote

{

    public PlusPCustomerLogSet(MboServerInterface ms) throws MXException, RemoteException

    {

        super(ms);

    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException

    {

        return new PlusPCustomerLog(ms);

    }

}
