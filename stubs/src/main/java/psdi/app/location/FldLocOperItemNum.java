// Stand-in for the host server's psdi.app.location.FldLocOperItemNum: the item of an operating location, which must name an ITEM.
package psdi.app.location;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldLocOperItemNum extends MAXTableDomain
{
    public FldLocOperItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
