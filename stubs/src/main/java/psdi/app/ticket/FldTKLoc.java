// Stand-in for the host server's psdi.app.ticket.FldTKLoc: the location of a ticket, which must name a LOCATIONS row of its site.
package psdi.app.ticket;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldTKLoc extends MAXTableDomain
{
    public FldTKLoc(MboValue mbv)
    {
        super(mbv);
        setRelationship("LOCATIONS", "location = :location and siteid = :siteid");
    }
}
