// Stand-in for the host server's psdi.app.labor.FldLabTransVendor: the vendor of a labor transaction.
package psdi.app.labor;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldLabTransVendor extends MboValueAdapter
{
    public FldLabTransVendor(MboValue mbv)
    {
        super(mbv);
    }
}
