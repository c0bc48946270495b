// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureHierarchyPath: a classification's hierarchy path.
package psdi.app.assetcatalog;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldClassStructureHierarchyPath extends MboValueAdapter
{
    public FldClassStructureHierarchyPath(MboValue mbv)
    {
        super(mbv);
    }
}
