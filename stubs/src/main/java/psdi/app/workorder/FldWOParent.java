// Stand-in for the host server's psdi.app.workorder.FldWOParent: the parent of a work order, which must name a WORKORDER of its site.
package psdi.app.workorder;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldWOParent extends MAXTableDomain
{
    public FldWOParent(MboValue mbv)
    {
        super(mbv);
        setRelationship("WORKORDER", "wonum = :parent and siteid = :siteid");
    }
}
