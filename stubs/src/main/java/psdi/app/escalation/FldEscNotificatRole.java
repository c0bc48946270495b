// Stand-in for the host server's psdi.app.escalation.FldEscNotificatRole: the role of an escalation notification.
package psdi.app.escalation;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldEscNotificatRole extends MAXTableDomain
{
    public FldEscNotificatRole(MboValue mbv)
    {
        super(mbv);
    }
}
