// Stand-in for the host server's psdi.app.ticket.FldTKCINum: the CI of a ticket, which must name a CI.
package psdi.app.ticket;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldTKCINum extends MAXTableDomain
{
    public FldTKCINum(MboValue mbv)
    {
        super(mbv);
        setRelationship("CI", "cinum = :cinum");
    }
}
