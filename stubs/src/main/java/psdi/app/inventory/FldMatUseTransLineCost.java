// Stand-in for the host server's psdi.app.inventory.FldMatUseTransLineCost: the line cost of a material use transaction.
package psdi.app.inventory;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldMatUseTransLineCost extends MboValueAdapter
{
    public FldMatUseTransLineCost(MboValue mbv)
    {
        super(mbv);
    }
}
