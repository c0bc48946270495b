/*
 * Skill level field on a planned labor line. After the inherited action, it recalculates the line
 * cost on the owning PlusPWPLabor record.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWPLaborSkillLevel;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPLaborSkillLevel extends FldWPLaborSkillLevel
{

    public PlusPFldWPLaborSkillLevel(MboValue mbv) throws MXException
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        // The base action comes first so the recalculation sees its changes.
        super.action();
        ((PlusPWPLabor)getMboValue().getMbo()).setLineCost();
    }
}
