// Stand-in for the host server's psdi.app.workorder.FldWOAssetnum: the asset of a work order, which must name an ASSET of its site.
package psdi.app.workorder;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldWOAssetnum extends MAXTableDomain
{
    public FldWOAssetnum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ASSET", "assetnum = :assetnum and siteid = :siteid");
    }
}
