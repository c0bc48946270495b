// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureHierarchyPath: a classification's path.
package psdi.app.assetcatalog;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldClassStructureHierarchyPath extends MAXTableDomain
{
    public FldClassStructureHierarchyPath(MboValue mbv)
    {
        super(mbv);
    }
}
