// Stand-in for the host server's psdi.app.labor.FldLabTransLineCost: the line cost of a labor transaction.
package psdi.app.labor;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldLabTransLineCost extends MboValueAdapter
{
    public FldLabTransLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
