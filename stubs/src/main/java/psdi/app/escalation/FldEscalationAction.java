// Stand-in for the host server's psdi.app.escalation.FldEscalationAction: the action of an escalation point.
package psdi.app.escalation;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldEscalationAction extends MAXTableDomain
{
    public FldEscalationAction(MboValue mbv)
    {
        super(mbv);
        setRelationship("ACTION", "action = :" + mbv.getName());
    }
}
