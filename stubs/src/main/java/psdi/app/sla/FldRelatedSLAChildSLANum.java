// Stand-in for the host server's psdi.app.sla.FldRelatedSLAChildSLANum: the child of a related SLA.
package psdi.app.sla;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldRelatedSLAChildSLANum extends MAXTableDomain
{
    public FldRelatedSLAChildSLANum(MboValue mbv)
    {
        super(mbv);
    }
}
