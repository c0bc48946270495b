// Stand-in for the host server's psdi.app.sla.FldRelatedSLAParentSLANum: the parent of a related SLA.
package psdi.app.sla;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldRelatedSLAParentSLANum extends MAXTableDomain
{
    public FldRelatedSLAParentSLANum(MboValue mbv)
    {
        super(mbv);
    }
}
