// Stand-in for the host server's psdi.mbo.MboSet: the records of an object that a where clause (a named
// relationship's, ANDed with setWhere) selects from its table, made by the set's getMboInstance; add, delete,
// selection, and a save that writes this set and the sets made under its records in one transaction.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public abstract class MboSet implements MboSetRemote, MboConstants
{
    private final MboServerInterface server;
    private MboSetInfo info;
    private UserInfo userInfo;
    private Mbo owner;
    private String relationName;
    String relationWhereRaw;
    private String boundRelationWhere;
    private String where = "";
    private String orderBy;
    private String app;
    private final List<Mbo> mbos = new ArrayList<Mbo>();
    private boolean loaded;
    private int current = -1;
    private final List<MXException> warnings = new ArrayList<MXException>();

    public MboSet(MboServerInterface ms) throws RemoteException
    {
        this.server = ms;
    }

    protected abstract Mbo getMboInstance(MboSet ms) throws MXException, RemoteException;

    /** Called by the server when it makes the set. */
    public void setup(MboSetInfo info, UserInfo userInfo)
    {
        this.info = info;
        this.userInfo = userInfo;
    }

    // ---- identity

    public String getName()
    {
        return info.getObjectName();
    }

    public MboSetInfo getMboSetInfo()
    {
        return info;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public MboServerInterface getMboServer()
    {
        return server;
    }

    public Translate getTranslator()
    {
        return MXServer.getMXServer().getMaximoDD().getTranslator();
    }

    public MboRemote getOwner()
    {
        return owner;
    }

    public void setOwner(MboRemote owner) throws MXException, RemoteException
    {
        this.owner = (Mbo) owner;
    }

    public String getRelationName()
    {
        return relationName;
    }

    public void setRelationName(String name)
    {
        this.relationName = name;
    }

    public void setRelationship(String name, String where)
    {
        this.relationName = name;
        this.relationWhereRaw = where;
    }

    public void setRelationship(String where)
    {
        this.relationWhereRaw = where;
    }

    public String getRelationship()
    {
        return relationWhereRaw;
    }

    public String getApp()
    {
        return app;
    }

    public void setApp(String app)
    {
        this.app = app;
    }

    public boolean isBasedOn(String objectName)
    {
        return MXServer.getMXServer().getMaximoDD().isBasedOn(getName(), objectName);
    }

    public boolean isLookup() throws MXException, RemoteException
    {
        return false;
    }

    // ---- where

    public void setWhere(String where)
    {
        this.where = where == null ? "" : where;
        if (!toBeSaved())
            clearRows();
    }

    public String getWhere()
    {
        return where;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
        if (!toBeSaved())
            clearRows();
    }

    /** The relationship's clause bound to the owner, ANDed with the set's own where (its :yes, :no and :user bound). */
    public String getCompleteWhere() throws MXException, RemoteException
    {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { info.viewWhere, bindRelationWhere(), new SqlFormat(userInfo, where).format(), appWhere, qbeWhere(), appendToWhere(), securityWhere() })
            if (part != null && part.trim().length() > 0)
                sb.append(sb.length() == 0 ? "" : " and ").append("(").append(part).append(")");
        return sb.toString();
    }

    private String bindRelationWhere() throws MXException, RemoteException
    {
        if (relationWhereRaw == null)
            return null;
        return owner == null ? relationWhereRaw : new SqlFormat(owner, relationWhereRaw).format();
    }

    /** Reads the rows again when the owner's values now bind the relationship to other rows. */
    boolean rebind() throws MXException, RemoteException
    {
        if (loaded && info.isPersistent() && !toBeSaved() && !String.valueOf(bindRelationWhere()).equals(boundRelationWhere))
        {
            clearRows();
            return true;
        }
        return false;
    }

    // ---- rows

    private void clearRows()
    {
        mbos.clear();
        loaded = false;
        current = -1;
    }

    public void reset() throws MXException, RemoteException
    {
        clearRows();
    }

    public void clear() throws MXException, RemoteException
    {
        clearRows();
        loaded = true;
    }

    private void load() throws MXException, RemoteException
    {
        ensureInit();
        if (loaded)
            return;
        loaded = true;
        if (!info.isPersistent())
            return;
        boundRelationWhere = String.valueOf(bindRelationWhere());
        read(getCompleteWhere(), null, mbos);
    }

    /** Reads the records the where selects (its one ? bound to the value given, when one is), made and started into the list. */
    private void read(String w, Object bind, List<Mbo> into) throws MXException, RemoteException
    {
        String sql = "select * from " + info.getEntityName() + viewAlias() + (w != null && w.trim().length() > 0 ? " where " + w : "")
            + (orderBy != null && orderBy.trim().length() > 0 ? " order by " + orderBy : "");
        List<Mbo> read = new ArrayList<Mbo>();
        try (PreparedStatement ps = MXServer.getMXServer().getConnection().prepareStatement(sql))
        {
            if (bind != null)
                ps.setObject(1, bind);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next())
            {
                Mbo mbo = getMboInstance(this);
                for (int c = 1; c <= md.getColumnCount(); c++)
                {
                    MboValue v = mbo.values.get(md.getColumnLabel(c).toUpperCase());
                    if (v != null)
                    {
                        Object o = rs.getObject(c);
                        if (o instanceof java.sql.Clob)
                            o = ((java.sql.Clob) o).getSubString(1, (int) ((java.sql.Clob) o).length());
                        v.load(o);
                    }
                }
                read.add(mbo);
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", new Object[] { sql }, e);
        }
        for (Mbo mbo : read)
        {
            mbo.initFields();
            mbo.initNonPersistentValues();
            mbo.initializing = true;
            mbo.init();
            mbo.initializing = false;
            mbo.forgetNonPersistentChanges();
            mbo.initFieldStates();
            into.add(mbo);
        }
    }

    /** Each record that holds nothing unsaved is read again as stored, in its place and with its tick. */
    public void rereadRows() throws MXException, RemoteException
    {
        for (int i = 0; i < mbos.size(); i++)
        {
            Mbo m = mbos.get(i);
            List<Mbo> read = new ArrayList<Mbo>();
            if (info.isPersistent() && !unsaved(m, true))
                read(info.getUniqueIDName() + " = ?", m.values.get(info.getUniqueIDName()).getObject(), read);
            if (read.size() == 1)
            {
                read.get(0).setSelected(m.isSelected());
                mbos.set(i, read.get(0));
            }
        }
    }

    /** Added, deleted or changed, or with such a record of a stored object under it; the rows of non-persistent sets are computed. */
    private static boolean unsaved(Mbo m, boolean own)
    {
        if (own && (m.toBeAdded || m.toBeDeleted || m.modified))
            return true;
        for (MboSetRemote s : m.relatedSets.values())
            for (Mbo r : ((MboSet) s).mbos)
                if (unsaved(r, ((MboSet) s).info.isPersistent()))
                    return true;
        return false;
    }

    public int count() throws MXException, RemoteException
    {
        load();
        return mbos.size();
    }

    public int count(int type) throws MXException, RemoteException
    {
        return count();
    }

    public boolean isEmpty() throws MXException, RemoteException
    {
        return count() == 0;
    }

    public MboRemote getMbo(int index) throws MXException, RemoteException
    {
        load();
        return index >= 0 && index < mbos.size() ? mbos.get(index) : null;
    }

    public MboRemote getMbo()
    {
        return current >= 0 && current < mbos.size() ? mbos.get(current) : null;
    }

    public MboRemote moveTo(int index) throws MXException, RemoteException
    {
        load();
        current = index;
        return getMbo();
    }

    public MboRemote moveFirst() throws MXException, RemoteException
    {
        return moveTo(0);
    }

    public MboRemote moveNext() throws MXException, RemoteException
    {
        return moveTo(current + 1);
    }

    public MboRemote movePrev() throws MXException, RemoteException
    {
        return moveTo(current - 1);
    }

    public MboRemote moveLast() throws MXException, RemoteException
    {
        return moveTo(count() - 1);
    }

    public int getCurrentPosition()
    {
        return current;
    }

    public MboRemote getMboForUniqueId(long id) throws MXException, RemoteException
    {
        for (int i = 0; getMbo(i) != null; i++)
            if (getMbo(i).getLong(info.getUniqueIDName()) == id)
                return getMbo(i);
        return null;
    }

    public MboRemote add() throws MXException, RemoteException
    {
        return addAtIndex(0, 0L);
    }

    public MboRemote add(long accessModifier) throws MXException, RemoteException
    {
        return addAtIndex(0, accessModifier);
    }

    public MboRemote addAtEnd() throws MXException, RemoteException
    {
        load();
        return addAtIndex(mbos.size(), 0L);
    }

    public MboRemote addAtEnd(long accessModifier) throws MXException, RemoteException
    {
        load();
        return addAtIndex(mbos.size(), accessModifier);
    }

    public MboRemote addAtIndex(int index) throws MXException, RemoteException
    {
        return addAtIndex(index, 0L);
    }

    public MboRemote addAtIndex(int index, long accessModifier) throws MXException, RemoteException
    {
        return addAtIndex(accessModifier, index);
    }

    /** A new record (canAdd unless NOACCESSCHECK): defaults, unique id and autokeys, the field classes' initValue, the Mbo's add (the set drops the record when it refuses), then init. */
    public MboRemote addAtIndex(long accessModifier, int index) throws MXException, RemoteException
    {
        load();
        if ((accessModifier & NOACCESSCHECK) == 0)
            canAdd();
        Mbo mbo = getMboInstance(this);
        mbo.toBeAdded = true;
        for (MboValue v : mbo.values.values())
        {
            MboValueInfo a = v.getMboValueInfo();
            if (a.getDefaultValue() != null)
                v.load(a.getDefaultValue().equals("&SYSDATE&") ? MXServer.getMXServer().getDate()
                    : a.getDefaultValue().equals("&USERNAME&") ? userInfo.getUserName() : a.getDefaultValue());
        }
        mbo.initFields();
        if (info.isPersistent() && mbo.values.containsKey(info.getUniqueIDName()))
            mbo.getMboValue(info.getUniqueIDName()).generateUniqueID();
        for (MboValue v : mbo.values.values())
            if (v.getMboValueInfo().getAutoKeyName() != null)
                v.autoKey();
        mbo.initFieldValues();
        keysFromOwner(mbo);
        mbo.modified = false;
        mbos.add(Math.min(Math.max(index, 0), mbos.size()), mbo);
        int before = current;
        current = mbos.indexOf(mbo);
        try
        {
            mbo.add();
        }
        catch (MXException | RuntimeException e)
        {
            mbos.remove(mbo);
            current = before;
            throw e;
        }
        mbo.init();
        mbo.initFieldStates();
        return mbo;
    }

    /** A new record under an owner takes the owner's site and organization, and the values its relationship binds by their own names (`attr = :attr`), where it holds them and has none. */
    private void keysFromOwner(Mbo mbo) throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        List<String> keys = new ArrayList<String>(List.of("SITEID", "ORGID"));
        for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<![.\\w])(\\w+)\\s*=\\s*:\\1\\b").matcher(String.valueOf(relationWhereRaw).toUpperCase()); m.find();)
            keys.add(m.group(1));
        for (String key : keys)
            if (owner != null && mbo.values.containsKey(key) && mbo.isNull(key)
                && ((Mbo) owner).values.containsKey(key) && !owner.isNull(key))
                mbo.getMboValue(key).load(owner.getString(key));
    }

    public void deleteAll() throws MXException, RemoteException
    {
        deleteAll(0L);
    }

    public void deleteAll(long accessModifier) throws MXException, RemoteException
    {
        for (int i = 0; getMbo(i) != null; i++)
            getMbo(i).delete(accessModifier);
    }

    public void undeleteAll() throws MXException, RemoteException
    {
        for (int i = 0; getMbo(i) != null; i++)
            getMbo(i).undelete();
    }

    public void deleteAndRemove(MboRemote mbo) throws MXException, RemoteException
    {
        mbo.delete();
        mbos.remove(mbo);
    }

    public void remove(MboRemote mbo) throws MXException, RemoteException
    {
        mbos.remove(mbo);
    }

    /** Takes the record at the index out of the set, unsaved. */
    public void remove(int index) throws MXException, RemoteException
    {
        load();
        if (index >= 0 && index < mbos.size())
            mbos.remove(index);
    }

    // ---- selection

    public Vector<MboRemote> getSelection() throws MXException, RemoteException
    {
        Vector<MboRemote> sel = new Vector<MboRemote>();
        for (Mbo m : mbos)
            if (m.isSelected())
                sel.add(m);
        return sel;
    }

    public void select(int index) throws MXException, RemoteException
    {
        Mbo m = (Mbo) getMbo(index);
        if (m != null)
            m.setSelected(true);
    }

    public void selectAll() throws MXException, RemoteException
    {
        load();
        for (Mbo m : mbos)
            m.setSelected(true);
    }

    public void unselectAll() throws MXException, RemoteException
    {
        for (Mbo m : mbos)
            m.setSelected(false);
    }

    // ---- warnings

    public void addWarning(MXException e)
    {
        warnings.add(e);
    }

    public MXException[] getWarnings()
    {
        return warnings.toArray(new MXException[0]);
    }

    // ---- save

    public boolean toBeSaved()
    {
        for (Mbo m : mbos)
        {
            if (m.toBeAdded || m.toBeDeleted || m.modified)
                return true;
            for (MboSetRemote s : m.relatedSets.values())
                if (((MboSet) s).toBeSaved())
                    return true;
        }
        return false;
    }

    public void save() throws MXException, RemoteException
    {
        save(0L);
    }

    /** Writes the set and the sets made under its records in one transaction. */
    public void save(long accessModifier) throws MXException, RemoteException
    {
        executeDialogs();
        MXServer mx = MXServer.getMXServer();
        mx.beginTransaction();
        boolean ok = false;
        try
        {
            saveRows();
            joinedSets(true);
            ok = true;
        }
        finally
        {
            mx.endTransaction(ok);
        }
        if (!mx.inTransaction())
        {
            commitRows();
            fireEventsAfterDBCommit(transaction);
            sharedSets(false);
            joinedSets(false);
        }
    }

    /** The sets joined to this set's transaction (setMXTransaction) are saved with it, then committed and told; a set under its records once, as such. */
    private void joinedSets(boolean save) throws MXException, RemoteException
    {
        for (Object member : transaction.getMembers())
            if (member != this && member instanceof MboSet && !under((MboSet) member) && save)
                ((MboSet) member).saveRows();
            else if (member != this && member instanceof MboSet && !under((MboSet) member))
            {
                ((MboSet) member).commitRows();
                ((MboSet) member).fireEventsAfterDBCommit(transaction);
            }
    }

    /** True where the set is one made under a record of this set, or further down. */
    private boolean under(MboSet set)
    {
        Mbo owner = set.owner;
        return owner != null && owner.relatedSets.containsValue(set) && (owner.getThisMboSet() == this || under((MboSet) owner.getThisMboSet()));
    }

    /** First the non-persistent sets made under the records, such as a dialog's, are carried out, once. */
    private void executeDialogs() throws MXException, RemoteException
    {
        for (Mbo m : new ArrayList<Mbo>(mbos))
            for (MboSetRemote s : new ArrayList<MboSetRemote>(m.relatedSets.values()))
                if (s instanceof NonPersistentMboSet && ((MboSet) s).toBeSaved())
                    s.execute();
    }

    private void saveRows() throws MXException, RemoteException
    {
        runSaveHooks();
        writeRows();
        sharedSets(true);
    }

    /** The shared sets a save hook changed (getSharedMboSet) are saved, then committed, with this set. */
    private void sharedSets(boolean save) throws MXException, RemoteException
    {
        for (MboSetRemote s : new ArrayList<MboSetRemote>(sharedSets.values()))
            if (save)
                ((MboSet) s).saveRows();
            else
                ((MboSet) s).commitRows();
    }

    /** First every record's save hook, down through the sets under it (those a hook below makes too), so a hook may still change its owner. */
    protected void runSaveHooks() throws MXException, RemoteException
    {
        for (Mbo m : new ArrayList<Mbo>(mbos))
        {
            if (m.toBeAdded && m.toBeDeleted)
                continue;
            if (m.toBeAdded || m.modified || m.toBeDeleted)
                m.save();
            for (int i = 0; i < m.relatedSets.size(); i++)
                ((MboSet) new ArrayList<MboSetRemote>(m.relatedSets.values()).get(i)).runSaveHooks();
        }
    }

    /** Then the rows: validated, inserted, updated or deleted; a set flagged discardable (8) writes none. */
    private void writeRows() throws MXException, RemoteException
    {
        if (isFlagSet(8L))
            return;
        for (Mbo m : new ArrayList<Mbo>(mbos))
        {
            if (m.toBeDeleted)
            {
                if (!m.toBeAdded)
                    write(m, "delete");
            }
            else if (m.toBeAdded || m.modified)
            {
                m.validate();
                write(m, m.toBeAdded ? "insert" : "update");
            }
            for (MboSetRemote s : new ArrayList<MboSetRemote>(m.relatedSets.values()))
                ((MboSet) s).writeRows();
        }
    }

    /** The rows are marked saved; the sets under them, saved in the same transaction, are told of the commit. */
    private void commitRows() throws MXException, RemoteException
    {
        for (Mbo m : new ArrayList<Mbo>(mbos))
        {
            if (m.toBeDeleted)
            {
                mbos.remove(m);
                continue;
            }
            m.toBeAdded = false;
            m.modified = false;
            for (MboValue v : m.values.values())
                v.saved();
            for (MboSetRemote s : new ArrayList<MboSetRemote>(m.relatedSets.values()))
            {
                ((MboSet) s).commitRows();
                ((MboSet) s).fireEventsAfterDBCommit(transaction);
            }
        }
        current = Math.min(current, mbos.size() - 1);
    }

    /** A row inserted, updated or deleted; a row whose key another row holds already is refused as a duplicate key. */
    private void write(Mbo m, String op) throws MXException
    {
        if (!info.isPersistent())
            return;
        String id = info.getUniqueIDName();
        List<MboValue> cols = new ArrayList<MboValue>();
        for (MboValue v : m.values.values())
            if (v.getMboValueInfo().isPersistent() && !v.getName().equals(id) && (op.equals("insert") || v.isModified()))
                cols.add(v);
        if (op.equals("update") && cols.isEmpty())
            return;
        StringBuilder sql = new StringBuilder();
        if (op.equals("insert"))
        {
            sql.append("insert into ").append(info.getEntityName()).append(" (").append(id);
            for (MboValue v : cols)
                sql.append(", ").append(v.getName());
            sql.append(") values (?");
            for (int i = 0; i < cols.size(); i++)
                sql.append(", ?");
            sql.append(")");
        }
        else if (op.equals("update"))
        {
            sql.append("update ").append(info.getEntityName()).append(" set ");
            for (int i = 0; i < cols.size(); i++)
                sql.append(i == 0 ? "" : ", ").append(cols.get(i).getName()).append(" = ?");
            sql.append(" where ").append(id).append(" = ?");
        }
        else
            sql.append("delete from ").append(info.getEntityName()).append(" where ").append(id).append(" = ?");
        try (PreparedStatement ps = MXServer.getMXServer().getConnection().prepareStatement(sql.toString()))
        {
            int p = 1;
            if (op.equals("insert"))
                ps.setObject(p++, m.values.get(id).getObject());
            if (!op.equals("delete"))
                for (MboValue v : cols)
                    ps.setObject(p++, jdbc(v.getObject()));
            if (!op.equals("insert"))
                ps.setObject(p, m.values.get(id).getObject());
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            if ("23505".equals(e.getSQLState()))
                throw new MXApplicationException("system", "duplicatekey", new Object[] { info.getName() });
            throw new MXSystemException("system", "sql", new Object[] { sql.toString() }, e);
        }
    }

    private static Object jdbc(Object o)
    {
        if (o instanceof Boolean)
            return ((Boolean) o) ? 1 : 0;
        if (o instanceof Date)
            return new Timestamp(((Date) o).getTime());
        return o;
    }

    /** Copies each live record of this set into the target set. */
    public void copy(MboSetRemote target) throws MXException, RemoteException
    {
        for (int i = 0; getMbo(i) != null; i++)
            if (!getMbo(i).toBeDeleted())
                getMbo(i).copy(target);
    }

    /** A record in this set for each selected record of the source set, with the source's attributes set pair by pair. */
    public void copy(MboSetRemote source, String[] sourceAttributes, String[] targetAttributes) throws MXException, RemoteException
    {
        for (MboRemote m : source.getSelection())
            addAtEnd(NOACCESSCHECK).copyValue(m, sourceAttributes, targetAttributes, NOACCESSCHECK);
    }

    /** A record of the set's object that is in no set's rows, to read defaults and dictionary facts from. */
    public MboRemote getZombie() throws MXException, RemoteException
    {
        Mbo mbo = getMboInstance(this);
        mbo.zombie = true;
        for (MboValue v : mbo.values.values())
            v.listenersPending = true;
        return mbo;
    }

    public void validate() throws MXException, RemoteException
    {
        for (Mbo m : mbos)
            if (!m.toBeDeleted)
                m.appValidate();
    }

    private long flags;

    public void setFlag(long flag, boolean state)
    {
        flags = state ? flags | flag : flags & ~flag;
    }

    public boolean isFlagSet(long flag)
    {
        return (flags & flag) == flag;
    }

    public void setUserWhere(String where)
    {
        setWhere(where);
    }

    private final java.util.Map<String, String> qbe = new java.util.LinkedHashMap<String, String>();

    /** A query by example on an attribute: =value matches exactly, otherwise a string is found within. */
    public void setQbe(String attribute, String value) throws MXException, RemoteException
    {
        if (value == null || value.length() == 0)
            qbe.remove(attribute.toUpperCase());
        else
            qbe.put(attribute.toUpperCase(), value);
        if (!toBeSaved())
            clearRows();
    }

    /** Clears every query by example. */
    public void resetQbe()
    {
        qbe.clear();
        if (!toBeSaved())
            clearRows();
    }

    public String getQbe(String attribute)
    {
        String v = qbe.get(attribute.toUpperCase());
        return v == null ? "" : v;
    }

    private String qbeWhere()
    {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : qbe.entrySet())
        {
            MboValueInfo a = info.getMboValueInfo(e.getKey());
            String v = e.getValue();
            boolean exact = v.startsWith("=") || qbeExactMatch;
            if (v.startsWith("="))
                v = v.substring(1);
            if (exact && v.length() > 1 && v.startsWith("'") && v.endsWith("'"))
                v = v.substring(1, v.length() - 1).replace("''", "'");
            if (a != null && a.getMaxType().equals("YORN"))
                v = new MaxType("YORN", v).asBoolean() ? "1" : "0";
            sb.append(sb.length() == 0 ? "" : " and ");
            if (a != null && !MaximoDD.sqlType(a).startsWith("varchar"))
                sb.append(e.getKey()).append(" = ").append(SqlFormat.quote(v));
            else if (exact)
                sb.append(e.getKey()).append(" = ").append(SqlFormat.quote(v));
            else
                sb.append("upper(").append(e.getKey()).append(") like ").append(SqlFormat.quote("%" + v.toUpperCase() + "%"));
        }
        return sb.toString();
    }

    int indexOf(Mbo mbo)
    {
        return mbos.indexOf(mbo);
    }

    public int getSize()
    {
        return mbos.size();
    }

    /** Deletes the current record; a new one leaves the set at once. */
    public void deleteAndRemove() throws MXException, RemoteException
    {
        deleteAndRemove(getMbo());
    }

    public void deleteAndRemove(int index) throws MXException, RemoteException
    {
        deleteAndRemove(getMbo(index));
    }

    private final java.util.Map<String, MboSetRemote> sharedSets = new java.util.HashMap<String, MboSetRemote>();

    /** A set of an object and where clause that the records of this set share. */
    public MboSetRemote getSharedMboSet(String objectName, String where) throws MXException, RemoteException
    {
        String key = objectName.toUpperCase() + "|" + where;
        MboSetRemote set = sharedSets.get(key);
        if (set == null)
        {
            set = server.getMboSet(objectName, userInfo);
            set.setWhere(where);
            sharedSets.put(key, set);
        }
        return set;
    }

    private boolean qbeExactMatch;

    public void setQbeExactMatch(boolean exact)
    {
        qbeExactMatch = exact;
    }

    private String appWhere = "";

    /** A where the app adds to the set's own. */
    public void setAppWhere(String where) throws MXException, RemoteException
    {
        appWhere = where == null ? "" : where;
        if (!toBeSaved())
            clearRows();
    }

    private psdi.txn.MXTransaction transaction = new psdi.txn.MXTransaction();

    public psdi.txn.MXTransaction getMXTransaction()
    {
        return transaction;
    }

    /** Joins another set's transaction. */
    public void setMXTransaction(psdi.txn.MXTransaction transaction)
    {
        this.transaction = transaction;
        transaction.add(this);
    }

    /** Lets go of the set's records. */
    public void cleanup() throws MXException, RemoteException
    {
        clear();
    }

    /** Called once, when the set is first used, its owner known. */
    public void init() throws MXException, RemoteException
    {
    }

    private boolean initialized;

    private void ensureInit() throws MXException, RemoteException
    {
        if (!initialized)
        {
            initialized = true;
            init();
        }
    }

    /** Refuses an add; the base allows it. */
    public void canAdd() throws MXException
    {
    }

    public void close() throws MXException, RemoteException
    {
    }

    public void execute() throws MXException, RemoteException
    {
    }

    public String toString()
    {
        return getName() + mbos;
    }

    /** The attribute's dictionary row, null where the object has no such attribute. */
    public MboValueInfo getMboValueInfoStatic(String attribute)
    {
        return info.getMboValueInfo(attribute);
    }

    /** Called once the set's rows are committed. */
    public void fireEventsAfterDBCommit(psdi.txn.MXTransaction transaction) throws MXException, RemoteException
    {
    }

    /** A view's where may name the view: its rows are read under the view's name. */
    private String viewAlias()
    {
        return info.getEntityName().equalsIgnoreCase(getName()) ? "" : " " + getName();
    }

    /** A where the set's class adds to every query of the set; the base adds none. */
    public String appendToWhere() throws MXException, RemoteException
    {
        return "";
    }

    /**
     * The row restrictions of the user's groups on the object (SECURITYRESTRICT of TYPE ROW): a record is kept
     * where a QUALIFIED condition is true and no HIDDEN one is; each condition's :attr binds name the record's own
     * columns and SqlFormat binds the rest.
     */
    String securityWhere() throws MXException, RemoteException
    {
        if (userInfo == null || !info.isPersistent())
            return null;
        String sql = "select sr.restriction, c.expression from securityrestrict sr join condition c on c.conditionnum = sr.conditionnum"
            + " where sr.objectname = ? and sr.attributename is null and sr.type in (select value from synonymdomain where domainid = 'RESTRICTTYPE' and maxvalue = 'ROW')"
            + " and sr.groupname in (select groupname from groupuser where userid = ?)";
        List<String> qualified = new ArrayList<String>();
        List<String> hidden = new ArrayList<String>();
        try (PreparedStatement ps = MXServer.getMXServer().getConnection().prepareStatement(sql))
        {
            ps.setString(1, getName());
            ps.setString(2, userInfo.getUserName());
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                {
                    String level = getTranslator().toInternalString("RESTRICTLEVEL", rs.getString(1));
                    String expression = new SqlFormat(userInfo, rs.getString(2).replaceAll("(?<![&\\w]):(?!&)(?!yes\\b|no\\b|user\\b)(\\w+)", info.getEntityName() + ".$1")).format();
                    ("HIDDEN".equals(level) ? hidden : qualified).add("(" + expression + ")");
                }
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", new Object[] { sql }, e);
        }
        StringBuilder sb = new StringBuilder(qualified.isEmpty() ? "" : "(" + String.join(" or ", qualified) + ")");
        for (String h : hidden)
            sb.append(sb.length() == 0 ? "" : " and ").append(h).append(" is not true");
        return sb.toString();
    }

    public String getMessage(String group, String key) throws RemoteException
    {
        return group + "#" + key;
    }
}
