// Stand-in for the host server's psdi.app.workorder.FldWpMatItemNum: the item of a planned material.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MAXTableDomain;

public class FldWpMatItemNum extends MAXTableDomain
{
    public FldWpMatItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
