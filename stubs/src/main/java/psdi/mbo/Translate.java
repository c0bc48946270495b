// Stand-in for the host server's psdi.mbo.Translate: maps the external values of a synonym domain to their
// internal values (SYNONYMDOMAIN.MAXVALUE) and back.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class Translate implements Translator
{
    private MaximoDD dd;

    /** Domain values a subclass keeps by domain; cleared when domain values are saved. */
    protected java.util.Map<String, Object> lists = new java.util.Hashtable<String, Object>();

    public Translate()
    {
    }

    public void init() throws MXException
    {
    }

    public void clearCache()
    {
        lists.clear();
    }

    Translate(MaximoDD dd)
    {
        this.dd = dd;
    }

    private MaximoDD dd()
    {
        return dd != null ? dd : MXServer.getMXServer().getMaximoDD();
    }

    /** Rows {maxvalue, value, defaults} of the domain for the site or organization, then those for neither. */
    protected List<String[]> rows(String domainId, String siteId, String orgId) throws MXException
    {
        // Each call runs this query again on the dictionary's connection and stores nothing in
        // lists. The server's Translate serves these lookups from domain values it holds in
        // memory.
        String sql = "select maxvalue, value, defaults from synonymdomain where domainid = ?"
            + " and (siteid is null or siteid = ?) and (orgid is null or orgid = ?) order by siteid nulls last, orgid nulls last";
        List<String[]> list = new ArrayList<String[]>();
        try (PreparedStatement ps = dd().getConnection().prepareStatement(sql))
        {
            ps.setString(1, domainId.toUpperCase());
            ps.setString(2, siteId);
            ps.setString(3, orgId);
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                    list.add(new String[] { rs.getString(1), rs.getString(2), rs.getInt(3) == 1 ? "1" : "0" });
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
        if (list.isEmpty())
            throw new MXSystemException("system", "noValuesInDomain", new Object[] { domainId.toUpperCase() }, null);
        return list;
    }

    protected static String[] getSiteOrg(MboRemote mbo) throws MXException
    {
        if (mbo == null)
            return new String[] { null, null };
        try
        {
            MboSetInfo info = ((Mbo) mbo).getThisMboSet().getMboSetInfo();
            String site = info != null && info.getMboValueInfo("SITEID") != null ? mbo.getString("siteid") : "";
            String org = info != null && info.getMboValueInfo("ORGID") != null ? mbo.getString("orgid") : "";
            return new String[] { site.length() == 0 ? null : site, org.length() == 0 ? null : org };
        }
        catch (RemoteException e)
        {
            throw new MXSystemException("system", "remoteexception", e);
        }
    }

    public String toInternalString(String domainId, String value) throws MXException
    {
        return toInternalString(domainId, value, null, null);
    }

    public String toInternalString(String domainId, String value, MboRemote mbo) throws MXException
    {
        String[] so = getSiteOrg(mbo);
        return toInternalString(domainId, value, so[0], so[1]);
    }

    public String toInternalString(String domainId, String value, String siteId, String orgId) throws MXException
    {
        for (String[] row : rows(domainId, siteId, orgId))
            if (row[1].equals(value))
                return row[0];
        if (value != null && value.length() > 0)
            throw new MXSystemException("system", "extValueNotInDomain", new Object[] { value, domainId.toUpperCase() }, null);
        return null;
    }

    public String toExternalDefaultValue(String domainId, String value, MboRemote mbo) throws MXException
    {
        String[] so = getSiteOrg(mbo);
        return toExternalDefaultValue(domainId, value, so[0], so[1]);
    }

    public String toExternalDefaultValue(String domainId, String value, String siteId, String orgId) throws MXException
    {
        for (String[] row : rows(domainId, siteId, orgId))
            if (row[0].equals(value) && row[2].equals("1"))
                return row[1];
        throw new MXSystemException("system", "intValueDfltNotInDomain", new Object[] { value, domainId.toUpperCase() }, null);
    }

    public String[] getExternalValues(String domainId, String value, String siteId, String orgId) throws MXException
    {
        List<String> out = new ArrayList<String>();
        for (String[] row : rows(domainId, siteId, orgId))
            if (row[0].equals(value) && !out.contains(row[1]))
                out.add(row[1]);
        return out.toArray(new String[0]);
    }

    public String[] getExternalValues(String domainId, String value, MboRemote mbo) throws MXException
    {
        String[] so = getSiteOrg(mbo);
        return getExternalValues(domainId, value, so[0], so[1]);
    }

    /** The external values of the internal values as a quoted, comma-separated SQL list. */
    public String toExternalList(String domainId, String[] values, String siteId, String orgId) throws MXException
    {
        StringBuilder sb = new StringBuilder();
        for (String value : values)
            for (String ext : getExternalValues(domainId, value, siteId, orgId))
                sb.append(sb.length() == 0 ? "" : ",").append('\'').append(ext.replace("'", "''")).append('\'');
        return sb.toString();
    }

    public String toExternalList(String domainId, String[] values, MboRemote mbo) throws MXException
    {
        String[] so = getSiteOrg(mbo);
        return toExternalList(domainId, values, so[0], so[1]);
    }

    public String toExternalList(String domainId, String value) throws MXException
    {
        return toExternalList(domainId, new String[] { value }, null, null);
    }

    public String toExternalList(String domainId, String value, MboRemote mbo) throws MXException
    {
        return toExternalList(domainId, new String[] { value }, mbo);
    }

    public String toExternalList(String domainId, String value, String siteId, String orgId) throws MXException
    {
        return toExternalList(domainId, new String[] { value }, siteId, orgId);
    }

    public String toExternalList(String domainId, String[] values) throws MXException
    {
        return toExternalList(domainId, values, null, null);
    }
}
