// Stand-in for the host server's psdi.app.jobplan.FldJpnum: a job plan number.
package psdi.app.jobplan;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldJpnum extends MAXTableDomain
{
    public FldJpnum(MboValue mbv)
    {
        super(mbv);
    }
}
