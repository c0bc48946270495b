// Stand-in for the host server's psdi.app.inventory.FldMatUseTransItemNum: the item of a material use transaction.
package psdi.app.inventory;

import psdi.mbo.MboValue;
import psdi.mbo.MAXTableDomain;

public class FldMatUseTransItemNum extends MAXTableDomain
{
    public FldMatUseTransItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }
}
