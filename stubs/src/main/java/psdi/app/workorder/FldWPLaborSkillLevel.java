// Stand-in for the host server's psdi.app.workorder.FldWPLaborSkillLevel: the skill level of a planned labor line.
package psdi.app.workorder;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldWPLaborSkillLevel extends MboValueAdapter
{
    public FldWPLaborSkillLevel(MboValue mbv)
    {
        super(mbv);
    }
}
