// Stand-in for the host server's psdi.app.ticket.FldTkSiteId: the site of a ticket.
package psdi.app.ticket;

import psdi.mbo.MboValue;
import psdi.mbo.MAXTableDomain;

public class FldTkSiteId extends MAXTableDomain
{
    public FldTkSiteId(MboValue mbv)
    {
        super(mbv);
        setRelationship("SITE", "siteid = :siteid");
    }
}
