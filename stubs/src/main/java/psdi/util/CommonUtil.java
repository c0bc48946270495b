// Stand-in for the host server's psdi.util.CommonUtil: helpers over people, groups and emails.
package psdi.util;

import java.rmi.RemoteException;
import java.util.Vector;
import psdi.app.person.PersonSetRemote;
import psdi.app.persongroup.PersonGroupRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class CommonUtil
{
    public static String[] vectorToStringArray(Vector<String> v)
    {
        return v.toArray(new String[0]);
    }

    /** The person's primary email address, or null. */
    public static String getEmailOfPerson(MboRemote person) throws MXException, RemoteException
    {
        if (person == null)
            return null;
        MboRemote email = person.getMboSet("$primaryemail", "EMAIL", "personid = :personid and isprimary = :yes").getMbo(0);
        return email == null ? null : email.getString("emailaddress");
    }

    public static String[] getEmailsOfPersonSet(MboSetRemote persons) throws MXException, RemoteException
    {
        Vector<String> emails = new Vector<String>();
        for (int i = 0; persons.getMbo(i) != null; i++)
        {
            String email = getEmailOfPerson(persons.getMbo(i));
            if (email != null)
                emails.add(email);
        }
        return vectorToStringArray(emails);
    }

    /** The people of a group: the default person only, unless broadcast. */
    public static PersonSetRemote getGroupPeople(PersonGroupRemote group, MboRemote context, boolean broadcast) throws MXException, RemoteException
    {
        return (PersonSetRemote) group.getMboSet("$grouppeople", "PERSON", broadcast
            ? "personid in (select respparty from persongroupteam where persongroup = :persongroup)"
            : "personid in (select respparty from persongroupteam where persongroup = :persongroup and groupdefault = :yes)");
    }
}
