// Stand-in for the host server's psdi.app.workorder.FldWpMatLineCost: the line cost of a planned material.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpMatLineCost extends MboValueAdapter
{
    public FldWpMatLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
