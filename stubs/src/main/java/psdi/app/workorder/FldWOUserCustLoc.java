// Stand-in for the host server's psdi.app.workorder.FldWOUserCustLoc: a user or customer location of a work order, which must name a LOCATIONS row of its site.
package psdi.app.workorder;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldWOUserCustLoc extends MAXTableDomain
{
    public FldWOUserCustLoc(MboValue mbv)
    {
        super(mbv);
        setRelationship("LOCATIONS", "location = :location and siteid = :siteid");
    }
}
