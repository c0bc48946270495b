// Stand-in for the host server's psdi.app.system.virtual.MaxVarInputSet: the organization options as one non-persistent record: each attribute is the MAXVARS variable of its name for the owner's organization (Y/N for YORN attributes); execute writes them back.
package psdi.app.system.virtual;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboSet;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MaxVarInputSet extends NonPersistentMboSet implements MaxVarInputSetRemote
{
    public MaxVarInputSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new NonPersistentMbo(ms);
    }

    private String orgId() throws MXException, RemoteException
    {
        return getOwner() == null ? null : getOwner().getString("orgid");
    }

    /** One record holding the organization's variables. */
    public void setup(boolean readOnly) throws MXException, RemoteException
    {
        clear();
        MboRemote mbo = add();
        for (java.util.Iterator<MboValueInfo> it = getMboSetInfo().getAttributes(); it.hasNext();)
        {
            MboValueInfo a = it.next();
            String v = MXServer.getMXServer().getMaximoDD().queryString(
                "select varvalue from maxvars where varname = ? and (orgid = ? or orgid is null) order by orgid nulls last", a.getName(), orgId());
            if (v != null)
                mbo.setValue(a.getName(), a.getMaxType().equals("YORN") ? String.valueOf(v.equals("1") || v.equalsIgnoreCase("Y")) : v, 11L);
            if (readOnly)
                mbo.setFieldFlag(a.getName(), 7L, true);
        }
    }

    /** Writes the record's values to MAXVARS for the organization. */
    public void execute() throws MXException, RemoteException
    {
        MboRemote mbo = getMbo(0);
        if (mbo == null)
            return;
        Connection con = MXServer.getMXServer().getConnection();
        for (java.util.Iterator<MboValueInfo> it = getMboSetInfo().getAttributes(); it.hasNext();)
        {
            MboValueInfo a = it.next();
            if (!mbo.isModified(a.getName()))
                continue;
            String v = a.getMaxType().equals("YORN") ? (mbo.getBoolean(a.getName()) ? "1" : "0") : mbo.getString(a.getName());
            try (PreparedStatement up = con.prepareStatement("update maxvars set varvalue = ? where varname = ? and orgid = ?"))
            {
                up.setString(1, v);
                up.setString(2, a.getName());
                up.setString(3, orgId());
                if (up.executeUpdate() == 0)
                    try (PreparedStatement in = con.prepareStatement("insert into maxvars (varname, varvalue, orgid) values (?, ?, ?)"))
                    {
                        in.setString(1, a.getName());
                        in.setString(2, v);
                        in.setString(3, orgId());
                        in.executeUpdate();
                    }
            }
            catch (SQLException e)
            {
                throw new MXSystemException("system", "sql", e);
            }
        }
    }
}
