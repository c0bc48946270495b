// Stand-in for the host server's psdi.common.commlog.CommLog: a record of COMMLOG (a communication); its recipients come from roles, people and groups.
package psdi.common.commlog;

import java.rmi.RemoteException;

import psdi.app.persongroup.PersonGroupRemote;
import psdi.common.role.CustomRoleInterface;
import psdi.common.role.MaxRole;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.CommonUtil;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Holds only recipient gathering, much less than the host's class.
 */
public class CommLog extends Mbo implements CommLogRemote
{
    public CommLog(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    /** Adds the e-mail addresses of the roles (a CUSTOM role's from the class its VALUE names, for the owner), people (EMAIL) and groups picked, each once, to the lists their SENDTO, CC and BCC (or the flag) choose. */
    public void associateEmailsToCommLog(MboSetRemote rolesSet, MboSetRemote personsSet, MboSetRemote groupSet,
        boolean sendToNotifyTypeOn, boolean ccNotifyTypeOn, boolean bccNotifyTypeOn) throws MXException, RemoteException
    {
        for (MboSetRemote set : new MboSetRemote[] { rolesSet, personsSet, groupSet })
            for (int i = 0; set != null && set.getMbo(i) != null; i++)
            {
                MboRemote r = set.getMbo(i);
                String[] emails = set == rolesSet ? roleEmails((MaxRole) r)
                    : CommonUtil.getEmailsOfPersonSet(r.getMboSet(set == personsSet ? "PERSON" : "ALLPEOPLEINPERSONGROUP"));
                addEmails("sendto", sendToNotifyTypeOn || r.getBoolean("sendto"), emails);
                addEmails("cc", ccNotifyTypeOn || r.getBoolean("cc"), emails);
                addEmails("bcc", bccNotifyTypeOn || r.getBoolean("bcc"), emails);
            }
    }

    private String[] roleEmails(MaxRole role) throws MXException, RemoteException
    {
        if (role.getType().equalsIgnoreCase("EMAILADDRESS"))
            return new String[] { role.getString("value") };
        if (role.getType().equalsIgnoreCase("PERSON"))
            return CommonUtil.getEmailsOfPersonSet(role.getMboSet("PERSON"));
        if (role.getType().equalsIgnoreCase("CUSTOM"))
            try
            {
                return ((CustomRoleInterface) Class.forName(role.getString("value")).getConstructor().newInstance()).evaluateToEmail(role, getOwner());
            }
            catch (ReflectiveOperationException e)
            {
                throw new MXApplicationException("workflow", "LoadRoleCustomClass", new Object[] { role.getString("value") }, e);
            }
        MboRemote group = role.getType().equalsIgnoreCase("PERSONGROUP") ? role.getMboSet("PERSONGROUP").getMbo(0) : null;
        return group == null ? null : CommonUtil.getEmailsOfPersonSet(CommonUtil.getGroupPeople((PersonGroupRemote) group, this, role.getBoolean("isbroadcast")));
    }

    private void addEmails(String attribute, boolean on, String[] emails) throws MXException, RemoteException
    {
        for (int i = 0; on && emails != null && i < emails.length; i++)
            if (emails[i] != null && getString(attribute).indexOf(emails[i]) == -1)
                setValue(attribute, getString(attribute) + (isNull(attribute) ? "" : ", ") + emails[i], NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
