// Stand-in for the host server's psdi.app.workorder.FldWpLaborLineCost: the line cost of a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpLaborLineCost extends MboValueAdapter
{
    public FldWpLaborLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
