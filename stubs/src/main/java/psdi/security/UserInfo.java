// Stand-in for the host server's psdi.security.UserInfo: who is signed in, in which language, and the
// answers the user gave to the server's questions.
package psdi.security;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class UserInfo implements Serializable
{
    private final String userName;
    private final String personId;
    private String langCode = "EN";
    private boolean interactive = true;
    private final Map<String, Integer> answers = new HashMap<String, Integer>();
    private final ConnectionKey connectionKey = new ConnectionKey(this);

    public UserInfo(String userName, String personId)
    {
        this.userName = userName;
        this.personId = personId;
    }

    public String getUserName() { return userName; }

    public String getPersonId() { return personId; }

    private String insertOrg;
    private String insertSite;

    public String getInsertOrg() { return insertOrg; }

    public String getInsertSite() { return insertSite; }

    public void setInsertSite(String orgId, String siteId)
    {
        this.insertOrg = orgId;
        this.insertSite = siteId;
    }

    public String getLangCode() { return langCode; }

    public void setLangCode(String langCode) { this.langCode = langCode; }

    /**
     * Always English here, whatever setLangCode was given; the host's UserInfo gives the signed-in
     * user's own locale.
     */
    public Locale getLocale() { return Locale.ENGLISH; }

    /**
     * The JVM's default zone here, not a time zone kept for the user as in the host.
     */
    public TimeZone getTimeZone() { return TimeZone.getDefault(); }

    public boolean isInteractive() { return interactive; }

    public void setInteractive(boolean interactive) { this.interactive = interactive; }

    public ConnectionKey getConnectionKey() { return connectionKey; }

    public Map<String, Integer> getAnswers() { return answers; }
}
