// Stand-in for the host server's psdi.app.workorder.FldWOCINum: the CI of a work order, which must name a CI.
package psdi.app.workorder;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldWOCINum extends MAXTableDomain
{
    public FldWOCINum(MboValue mbv)
    {
        super(mbv);
        setRelationship("CI", "cinum = :cinum");
    }
}
