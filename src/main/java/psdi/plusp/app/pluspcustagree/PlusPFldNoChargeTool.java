/*
 * After the field changes, calls updateNoChargeTool on the owning record when that record is a
 * PlusPPriceSchedRemote; on any other record type nothing happens beyond the base action.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldNoChargeTool extends MboValueAdapter
{

    public PlusPFldNoChargeTool(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        if(getMboValue().getMbo() instanceof PlusPPriceSchedRemote)
            ((PlusPPriceSchedRemote)getMboValue().getMbo()).updateNoChargeTool();
    }
}
