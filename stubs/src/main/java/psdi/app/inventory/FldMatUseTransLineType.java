// Stand-in for the host server's psdi.app.inventory.FldMatUseTransLineType: the line type of a material use transaction.
package psdi.app.inventory;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldMatUseTransLineType extends MboValueAdapter
{
    public FldMatUseTransLineType(MboValue mbv)
    {
        super(mbv);
    }
}
