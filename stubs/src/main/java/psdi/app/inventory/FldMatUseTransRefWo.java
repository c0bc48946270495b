// Stand-in for the host server's psdi.app.inventory.FldMatUseTransRefWo: the work order a material is issued to.
package psdi.app.inventory;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldMatUseTransRefWo extends MboValueAdapter
{
    public FldMatUseTransRefWo(MboValue mbv)
    {
        super(mbv);
    }

    /** The transaction's work order number follows the work order it is issued to. */
    public void action() throws MXException, RemoteException
    {
        getMboValue().getMbo().setValue("wonum", getMboValue().getString(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
