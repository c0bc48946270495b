// Stand-in for the host server's psdi.app.workorder.FldWPLaborCraft: the craft of a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWPLaborCraft extends MboValueAdapter
{
    public FldWPLaborCraft(MboValue mbv)
    {
        super(mbv);
    }
}
