// Stand-in for the host server's psdi.app.escalation.FldEscNotificatTemplId: the template of an escalation notification.
package psdi.app.escalation;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldEscNotificatTemplId extends MAXTableDomain
{
    public FldEscNotificatTemplId(MboValue mbv)
    {
        super(mbv);
        setRelationship("COMMTEMPLATE", "templateid = :" + mbv.getName() + " and objectname = (select objectname from escalation where escalation = :escalation)");
    }
}
