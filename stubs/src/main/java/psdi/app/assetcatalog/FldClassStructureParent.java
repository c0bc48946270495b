// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureParent: the parent of a classification, which must name another CLASSSTRUCTURE.
package psdi.app.assetcatalog;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldClassStructureParent extends MAXTableDomain
{
    public FldClassStructureParent(MboValue mbv)
    {
        super(mbv);
        setRelationship("CLASSSTRUCTURE", "classstructureid = :parent");
    }
}
