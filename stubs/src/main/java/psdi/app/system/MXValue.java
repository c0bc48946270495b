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

    /** A value added under its domain takes the domain's id. */
    public void add() throws MXException, RemoteException
    {
        if (getOwner() != null && getOwner().isBasedOn("MAXDOMAIN"))
            setValue("domainid", getOwner().getString("domainid"), NOACCESSCHECK);
    }

    protected void save() throws MXException, RemoteException
    {
        if (isNull("valueid"))
            setValue("valueid", genValueId(), NOACCESSCHECK);
    }
}
