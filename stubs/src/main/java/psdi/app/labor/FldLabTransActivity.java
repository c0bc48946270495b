// Stand-in for the host server's psdi.app.labor.FldLabTransActivity: the activity of a labor transaction.
package psdi.app.labor;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldLabTransActivity extends MboValueAdapter
{
    public FldLabTransActivity(MboValue mbv)
    {
        super(mbv);
    }
}
