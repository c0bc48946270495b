// Stand-in for the host server's psdi.app.sla.FldSLAContractSLANum: the SLA of an SLA contract.
package psdi.app.sla;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldSLAContractSLANum extends MAXTableDomain
{
    public FldSLAContractSLANum(MboValue mbv)
    {
        super(mbv);
    }
}
