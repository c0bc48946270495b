/*
 * Sets up a role-based escalation notification when the role changes on a notification that has
 * not been saved yet. A notification that already exists is left unchanged.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationNotificationRemote;
import psdi.app.escalation.FldEscNotificatRole;
import psdi.common.commtmplt.CommTemplate;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * For a new escalation notification, creates a free-form communication template,
 * locks the templateid and copies the template's subject and message.
 */ 
public class PlusPFldEscNotificationRole extends FldEscNotificatRole
{
  /**
   * Constructor
   * @param mbv
   */
  public PlusPFldEscNotificationRole(MboValue mbv)
  {
    super(mbv);
  }
  
 public void action()throws MXException,RemoteException
 {
	 MboRemote mbo = getMboValue().getMbo();
	 // mbo and escNotMbo are the same record; the cast gives access to createCommTemplate.
	 EscalationNotificationRemote escNotMbo = (EscalationNotificationRemote)getMboValue().getMbo();
	 if(mbo.isNew())
	 {
		 
		CommTemplate  commTemplate = escNotMbo.createCommTemplate(true);
	     commTemplate.setValue("freeform",true,11L);
	     mbo.setValue("templateid",commTemplate.getString("templateid"),11L);
	     // Flag 7 goes on for templateid and off for subject and message before those two are
	     // copied from the new template.
	     mbo.setFieldFlag("templateid", 7L,true);
	     
	     mbo.setFieldFlag("subject", 7L,false);
	     mbo.setFieldFlag("message", 7L,false);

	     mbo.setValue("subject",commTemplate.getString("subject"),11L);
	     mbo.setValue("message",commTemplate.getString("message"),11L);

	 }
 }
}
