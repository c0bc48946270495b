// Stand-in for the host server's psdi.mbo.SqlFormat: fills the binds of a where clause with quoted literals:
// :attr from a record (a path through relationships too), :yes, :no, :user, :&personid&, :&username&, and the
// numbered :1, :2 ... set by setObject and its kin.
package psdi.mbo;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class SqlFormat
{
    private static final Pattern BIND = Pattern.compile("'(?:[^']|'')*'|:(&\\w+&|[\\w.]+)");

    private final MboRemote mbo;
    private final UserInfo userInfo;
    private final String sql;
    private final Map<Integer, String> params = new HashMap<Integer, String>();

    public SqlFormat(String sql)
    {
        this(null, null, sql);
    }

    public SqlFormat(MboRemote mbo, String sql)
    {
        this(mbo, null, sql);
    }

    public SqlFormat(UserInfo userInfo, String sql)
    {
        this(null, userInfo, sql);
    }

    private SqlFormat(MboRemote mbo, UserInfo userInfo, String sql)
    {
        this.mbo = mbo;
        this.userInfo = userInfo;
        this.sql = sql;
    }

    public static String quote(String s)
    {
        return "'" + s.replace("'", "''") + "'";
    }

    private static String literal(Object value)
    {
        if (value == null)
            return "null";
        if (value instanceof Number)
            return value.toString();
        if (value instanceof Boolean)
            return ((Boolean) value) ? "1" : "0";
        if (value instanceof Date)
            return "timestamp '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "'";
        String s = value.toString();
        return s.length() == 0 ? "null" : quote(s);
    }

    public void setObject(int index, String objectName, String attribute, String value) throws RemoteException
    {
        // The object and attribute names are ignored here: the value is always written as a quoted
        // text literal, and an empty string becomes null, whatever the attribute's type. The
        // server's SqlFormat instead formats the value by the attribute's type in the data
        // dictionary.
        params.put(index, literal(value));
    }

    public void setLong(int index, long value)
    {
        params.put(index, Long.toString(value));
    }

    public void setInt(int index, int value)
    {
        params.put(index, Integer.toString(value));
    }

    public void setDate(int index, Date value)
    {
        params.put(index, value == null ? "null" : "date '" + new SimpleDateFormat("yyyy-MM-dd").format(value) + "'");
    }

    public void setTimestamp(int index, Date value)
    {
        params.put(index, literal(value));
    }

    public String format() throws MXException
    {
        try
        {
            return formatBinds();
        }
        catch (RemoteException e)
        {
            throw new MXSystemException("system", "remoteexception", e);
        }
    }

    private String formatBinds() throws MXException, RemoteException
    {
        Matcher m = BIND.matcher(sql);
        StringBuffer out = new StringBuffer();
        while (m.find())
        {
            String name = m.group(1);
            String replacement = name == null ? m.group() : bind(name);
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private String bind(String name) throws MXException, RemoteException
    {
        UserInfo ui = userInfo != null ? userInfo : mbo != null ? mbo.getUserInfo() : null;
        String lower = name.toLowerCase();
        if (lower.equals("yes"))
            return "1";
        if (lower.equals("no"))
            return "0";
        if (lower.equals("user") || lower.equals("&username&"))
            return ui == null ? "null" : quote(ui.getUserName());
        if (lower.equals("&personid&"))
            return ui == null ? "null" : quote(ui.getPersonId());
        if (lower.equals("&mboname&"))
            return mbo == null ? "null" : quote(mbo.getName());
        if (name.matches("\\d+"))
        {
            String p = params.get(Integer.valueOf(name));
            return p == null ? "null" : p;
        }
        if (mbo == null)
            return ":" + name;
        Mbo record = (Mbo) mbo;
        String attribute = name;
        int dot = name.lastIndexOf('.');
        if (dot > 0)
        {
            record = (Mbo) mbo.getMboSet(name.substring(0, dot)).getMbo(0);
            attribute = name.substring(dot + 1);
            if (record == null)
                return "null";
        }
        MboValue v = record.getMboValue(attribute);
        return literal(v.getCurrentValue().asObject());
    }
}
