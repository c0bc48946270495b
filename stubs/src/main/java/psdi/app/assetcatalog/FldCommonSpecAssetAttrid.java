// Stand-in for the host server's psdi.app.assetcatalog.FldCommonSpecAssetAttrid: the attribute of a spec row, which must name an ASSETATTRIBUTE.
package psdi.app.assetcatalog;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldCommonSpecAssetAttrid extends MAXTableDomain
{
    public FldCommonSpecAssetAttrid(MboValue mbv)
    {
        super(mbv);
        setRelationship("ASSETATTRIBUTE", "assetattrid = :assetattrid");
    }
}
