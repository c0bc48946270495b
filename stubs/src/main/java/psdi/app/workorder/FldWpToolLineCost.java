// Stand-in for the host server's psdi.app.workorder.FldWpToolLineCost: the line cost of a planned tool.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpToolLineCost extends MboValueAdapter
{
    public FldWpToolLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
