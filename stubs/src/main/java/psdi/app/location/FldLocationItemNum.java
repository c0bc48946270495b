// Stand-in for the host server's psdi.app.location.FldLocationItemNum: the item of a location, which must name an ITEM.
package psdi.app.location;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldLocationItemNum extends MAXTableDomain
{
    public FldLocationItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
