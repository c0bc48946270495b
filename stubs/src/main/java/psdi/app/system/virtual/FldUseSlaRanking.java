// Stand-in for the host server's psdi.app.system.virtual.FldUseSlaRanking: the organization option that ranks SLAs.
package psdi.app.system.virtual;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldUseSlaRanking extends MboValueAdapter
{
    public FldUseSlaRanking(MboValue mbv)
    {
        super(mbv);
    }
}
