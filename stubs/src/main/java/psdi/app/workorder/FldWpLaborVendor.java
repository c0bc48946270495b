// Stand-in for the host server's psdi.app.workorder.FldWpLaborVendor: the vendor of a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWpLaborVendor extends MboValueAdapter
{
    public FldWpLaborVendor(MboValue mbv)
    {
        super(mbv);
    }
}
