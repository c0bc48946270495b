// Stand-in for the host server's psdi.app.assetcatalog.FldClassificationDesc: the classification of a record, looked up in CLASSSTRUCTURE.
package psdi.app.assetcatalog;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldClassificationDesc extends MAXTableDomain
{
    public FldClassificationDesc(MboValue mbv)
    {
        super(mbv);
        setRelationship("CLASSSTRUCTURE", "classstructureid = :classstructureid");
    }
}
