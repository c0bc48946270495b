// Stand-in for the host server's psdi.app.workorder.FldWOLoc: the location of a work order, which must name a LOCATIONS row of its site.
package psdi.app.workorder;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldWOLoc extends MAXTableDomain
{
    public FldWOLoc(MboValue mbv)
    {
        super(mbv);
        setRelationship("LOCATIONS", "location = :location and siteid = :siteid");
    }
}
