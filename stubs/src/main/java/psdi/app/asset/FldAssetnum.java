// Stand-in for the host server's psdi.app.asset.FldAssetnum: a field that must name an asset of the record's site.
package psdi.app.asset;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldAssetnum extends MAXTableDomain
{
    public FldAssetnum(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("ASSET", "assetnum = :" + mbv.getName() + " and siteid = :siteid");
        setErrorMessage("asset", "invalidasset");
    }

    public FldAssetnum(MboValue mbv, String majorError) throws MXException
    {
        this(mbv);
    }

    public FldAssetnum(MboValue mbv, String majorError, String minorError) throws MXException
    {
        this(mbv);
    }
}
