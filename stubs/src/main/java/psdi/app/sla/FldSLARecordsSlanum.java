// Stand-in for the host server's psdi.app.sla.FldSLARecordsSlanum: the SLA of an SLA record.
package psdi.app.sla;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldSLARecordsSlanum extends MAXTableDomain
{
    public FldSLARecordsSlanum(MboValue mbv)
    {
        super(mbv);
    }
}
