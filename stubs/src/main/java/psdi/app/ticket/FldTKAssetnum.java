// Stand-in for the host server's psdi.app.ticket.FldTKAssetnum: the asset of a ticket, which must name an ASSET of its site.
package psdi.app.ticket;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldTKAssetnum extends MAXTableDomain
{
    public FldTKAssetnum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ASSET", "assetnum = :assetnum and siteid = :siteid");
    }
}
