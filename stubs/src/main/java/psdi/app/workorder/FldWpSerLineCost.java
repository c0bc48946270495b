// Stand-in for the host server's psdi.app.workorder.FldWpSerLineCost: the line cost of a planned service.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpSerLineCost extends MboValueAdapter
{
    public FldWpSerLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
