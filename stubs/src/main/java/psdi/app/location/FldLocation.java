// Stand-in for the host server's psdi.app.location.FldLocation: a field that must name a location of the record's site.
package psdi.app.location;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldLocation extends MAXTableDomain
{
    public FldLocation(MboValue mbv)
    {
        super(mbv);
        setRelationship("LOCATIONS", "location = :" + mbv.getName() + " and siteid = :siteid");
    }
}
