// Stand-in for the host server's psdi.app.tool.FldToolTransLineCost: the line cost of a tool transaction.
package psdi.app.tool;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldToolTransLineCost extends MboValueAdapter
{
    public FldToolTransLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
