// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureId: a field that must name a classification.
package psdi.app.assetcatalog;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldClassStructureId extends MAXTableDomain
{
    public FldClassStructureId(MboValue mbv)
    {
        super(mbv);
        setRelationship("CLASSSTRUCTURE", "classstructureid = :" + mbv.getName());
    }
}
