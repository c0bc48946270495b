// Stand-in for the host server's psdi.app.workorder.FldWPLaborContract: the contract of a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWPLaborContract extends MboValueAdapter
{
    public FldWPLaborContract(MboValue mbv)
    {
        super(mbv);
    }
}
