// Stand-in for the host server's psdi.app.workorder.FldWpLaborDisplayRate: the rate shown on a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpLaborDisplayRate extends MboValueAdapter
{
    public FldWpLaborDisplayRate(MboValue mbv)
    {
        super(mbv);
    }
}
