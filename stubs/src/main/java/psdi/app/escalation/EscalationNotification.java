// Stand-in for the host server's psdi.app.escalation.EscalationNotification: a record of ESCNOTIFICATION under
// a reference point of an escalation; a notification without a template gets one of its own.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.common.commtmplt.CommTemplate;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class EscalationNotification extends Mbo implements EscalationNotificationRemote
{
    public EscalationNotification(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A notification added under a reference point belongs to its escalation and point; under another record of
     * an escalation, to that escalation. */
    public void add() throws MXException, RemoteException
    {
        if (getOwner() != null && getOwner().getThisMboSet().getMboSetInfo().getAttribute("escalation") != null)
            setValue("escalation", getOwner().getString("escalation"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        if (getOwner() != null && getOwner().isBasedOn("ESCREFPOINT"))
            setValue("refpointnum", getOwner().getString("refpointnum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** A new communication template for the escalation's object. */
    public CommTemplate createCommTemplate(boolean freeForm) throws MXException, RemoteException
    {
        CommTemplate template = (CommTemplate) getMboSet("$newcommtemplate", "COMMTEMPLATE", "1=0").add();
        template.setValue("objectname", getMboSet("$escalation", "ESCALATION", "escalation = :escalation").getMbo(0).getString("objectname"), NOACCESSCHECK);
        template.setValue("freeform", freeForm, NOACCESSCHECK);
        return template;
    }
}
