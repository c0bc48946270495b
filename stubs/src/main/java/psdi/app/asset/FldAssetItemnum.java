// Stand-in for the host server's psdi.app.asset.FldAssetItemnum: the item of an asset, which must name an ITEM.
package psdi.app.asset;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldAssetItemnum extends MAXTableDomain
{
    public FldAssetItemnum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
