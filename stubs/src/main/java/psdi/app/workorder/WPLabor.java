// Stand-in for the host server's psdi.app.workorder.WPLabor: a record of WPLABOR.
package psdi.app.workorder;

import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPLabor extends Mbo implements WPLaborRemote
{
    public WPLabor(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The line cost: quantity times hours times rate. */
    protected void setLineCost() throws MXException, RemoteException
    {
        setValue("linecost", getDouble("quantity") * getDouble("laborhrs") * getDouble("rate"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** The rate is taken again: the line cost follows it. */
    public void refreshRate() throws MXException, RemoteException
    {
        setLineCost();
    }
}
