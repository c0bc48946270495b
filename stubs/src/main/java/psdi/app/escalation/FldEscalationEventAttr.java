// Stand-in for the host server's psdi.app.escalation.FldEscalationEventAttr: the event attribute of an escalation point.
package psdi.app.escalation;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldEscalationEventAttr extends MboValueAdapter
{
    public FldEscalationEventAttr(MboValue mbv)
    {
        super(mbv);
    }
}
