// Stand-in for the host server's psdi.app.common.FldChangeStatus: the new status of a change-status record.
package psdi.app.common;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldChangeStatus extends MboValueAdapter
{
    public FldChangeStatus(MboValue mbv)
    {
        super(mbv);
    }
}
