// Stand-in for the host server's psdi.app.workorder.FldWpSerItemNum: the item of a planned service.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MAXTableDomain;

public class FldWpSerItemNum extends MAXTableDomain
{
    public FldWpSerItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
