// Stand-in for the host server's psdi.app.system.MXValue: a record of SYNONYMDOMAIN in the domains app; its VALUEID is made when it is written.
package psdi.app.system;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class MXValue extends Mbo implements MXValueRemote
{
    public MXValue(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The VALUEID of the record: domain and value. */
    public String genValueId() throws MXException, RemoteException
    {
        return getString("domainid") + "|" + getString("value");
    }

    protected void save() throws MXException, RemoteException
    {
        if (isNull("valueid"))
            setValue("valueid", genValueId(), NOACCESSCHECK);
    }
}
