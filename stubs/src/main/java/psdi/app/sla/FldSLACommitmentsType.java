// Stand-in for the host server's psdi.app.sla.FldSLACommitmentsType: the type of an SLA commitment.
package psdi.app.sla;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;

public class FldSLACommitmentsType extends SynonymDomain
{
    public FldSLACommitmentsType(MboValue mbv)
    {
        super(mbv);
    }
}
