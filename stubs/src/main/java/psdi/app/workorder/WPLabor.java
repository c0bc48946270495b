// Stand-in for the host server's psdi.app.workorder.WPLabor: a record of WPLABOR.
package psdi.app.workorder;

import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPLabor extends Mbo implements WPLaborRemote
{
    public WPLabor(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new line takes its work order's number, site and organization. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        MboRemote wo = getOwner();
        if (wo != null && wo.isBasedOn("WORKORDER"))
            for (String key : new String[] {"wonum", "siteid", "orgid"})
                setValue(key, wo.getString(key), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** The line cost: quantity times hours times rate; its action runs. */
    protected void setLineCost() throws MXException, RemoteException
    {
        setValue("linecost", getDouble("quantity") * getDouble("laborhrs") * getDouble("rate"), NOACCESSCHECK | NOVALIDATION);
    }

    /** The rate is taken again: the line cost follows it. */
    public void refreshRate() throws MXException, RemoteException
    {
        setLineCost();
    }
}
