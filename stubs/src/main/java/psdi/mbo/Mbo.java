// Stand-in for the host server's psdi.mbo.Mbo: one record of an object, its values with their field classes,
// the sets related to it, and the add, delete, copy and save hooks the project's classes override.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class Mbo implements MboRemote, MboConstants
{
    private final MboSet mboSet;
    final Map<String, MboValue> values = new LinkedHashMap<String, MboValue>();
    final Map<String, MboSetRemote> relatedSets = new LinkedHashMap<String, MboSetRemote>();
    boolean toBeAdded;
    boolean toBeDeleted;
    boolean modified;
    private boolean readOnly;
    private boolean selected;

    public Mbo(MboSet ms) throws RemoteException
    {
        this.mboSet = ms;
        MboSetInfo info = ms.getMboSetInfo();
        if (info != null)
            for (MboValueInfo a : info.attributeList())
                values.put(a.name, new MboValue(this, a));
    }

    /** Makes the field classes of each value once the values are in. */
    void initFields() throws MXException
    {
        for (MboValue v : new ArrayList<MboValue>(values.values()))
            v.makeListeners();
    }

    /** A new record's field classes compute its values; no one has set them yet. */
    void initFieldValues() throws MXException, RemoteException
    {
        for (MboValue v : new ArrayList<MboValue>(values.values()))
            v.initValue();
        for (MboValue v : values.values())
            v.set = false;
    }

    /** A record read from the database computes each value when it is first used (initPendingValue). */
    void initNonPersistentValues() throws MXException, RemoteException
    {
        for (MboValue v : values.values())
            v.initPending = true;
        modified = false;
    }

    /**
     * The first use of a value still to be computed runs its initValue, and a non-persistent one that of every such
     * non-persistent value of the record (one may set another's flags); the record stays as modified as it was.
     */
    private void initPendingValue(MboValue used) throws MXException
    {
        if (!used.initPending)
            return;
        List<MboValue> pending = new ArrayList<MboValue>();
        for (MboValue v : values.values())
            if (v.initPending && (v == used || !v.isPersistent() && !used.isPersistent()))
            {
                v.initPending = false;
                pending.add(v);
            }
        boolean wasModified = modified, wasInitializing = initializing;
        initializing = true;
        try
        {
            for (MboValue v : pending)
            {
                v.initValue();
                v.saved();
            }
        }
        catch (RemoteException e)
        {
            throw new psdi.util.MXSystemException("system", "remote", new Object[] { used.getName() }, e);
        }
        finally
        {
            initializing = wasInitializing;
        }
        if (!wasModified)
            forgetNonPersistentChanges();
    }

    /** True while the record read runs its init: its changes are no user's modification. */
    boolean initializing;

    /** A record read whose init set only non-persistent values has nothing to save. */
    void forgetNonPersistentChanges()
    {
        for (MboValue v : values.values())
            if (v.isModified() && v.getMboValueInfo().isPersistent())
                return;
        modified = false;
    }

    void initFieldStates() throws MXException, RemoteException
    {
        for (MboValue v : new ArrayList<MboValue>(values.values()))
            v.init();
    }

    // ---- hooks

    public void init() throws MXException
    {
    }

    public void add() throws MXException, RemoteException
    {
    }

    protected void save() throws MXException, RemoteException
    {
    }

    public void modify() throws MXException, RemoteException
    {
    }

    public void canDelete() throws MXException, RemoteException
    {
    }

    public void delete() throws MXException, RemoteException
    {
        delete(0L);
    }

    public void delete(long accessModifier) throws MXException, RemoteException
    {
        if ((accessModifier & NOACCESSCHECK) == 0 && readOnly)
            throw new MXApplicationException("system", "readonlydelete", new Object[] { getName() });
        canDelete();
        toBeDeleted = true;
    }

    public void undelete() throws MXException, RemoteException
    {
        toBeDeleted = false;
    }

    public void appValidate() throws MXException, RemoteException
    {
    }

    /** The errors of this record's values, by attribute; validate refuses the record on the first. */
    public Hashtable validateAttributes() throws RemoteException
    {
        return new Hashtable();
    }

    /** Refuses a record with a required value missing, then runs its appValidate. */
    public void validate() throws MXException, RemoteException
    {
        for (MboValue v : values.values())
            if (v.isMissing())
                throw new MXApplicationException("system", "null", new Object[] { getName(), v.getName() });
        for (Object error : validateAttributes().values())
            throw (MXException) error;
        appValidate();
    }

    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
    {
        return false;
    }

    /** A new record in the same set with this one's persistent values, but for its unique id and skipped fields; a stateful one starts in its new status, dated now. */
    public MboRemote copy() throws MXException, RemoteException
    {
        return copy(mboSet, 0L);
    }

    public MboRemote copy(MboSetRemote target) throws MXException, RemoteException
    {
        Mbo copy = (Mbo) target.add();
        for (MboValue v : values.values())
        {
            MboValueInfo info = v.getMboValueInfo();
            if (!info.isPersistent() || info.getName().equals(mboSet.getMboSetInfo().getUniqueIDName()) || skipCopyField(info)
                || boundToOwner(target, info.getName()) || copy instanceof StatefulMbo && info.getName().equals("STATUS"))
                continue;
            MboValue to = copy.values.get(info.getName());
            if (to != null)
                to.setValueObject(v.getObject(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        }
        if (copy instanceof StatefulMbo && copy.values.containsKey("STATUSDATE"))
            copy.values.get("STATUSDATE").setValueObject(MXServer.getMXServer().getDate(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        return copy;
    }

    /** True where the target set's relationship binds the attribute to its owner (`attr = :x`): the new record took it from that owner. */
    private static boolean boundToOwner(MboSetRemote target, String attribute)
    {
        String where = ((MboSet) target).relationWhereRaw;
        return where != null && ((MboSet) target).getOwner() != null
            && where.matches("(?is)(.*\\W)?" + attribute + "\\s*=\\s*:.*");
    }

    public MboRemote copy(MboSetRemote target, long accessModifier) throws MXException, RemoteException
    {
        return copy(target);
    }

    public MboRemote duplicate() throws MXException, RemoteException
    {
        return copy();
    }

    // ---- identity

    public String getName()
    {
        return mboSet.getName();
    }

    public boolean isBasedOn(String objectName) throws RemoteException
    {
        return MXServer.getMXServer().getMaximoDD().isBasedOn(getName(), objectName);
    }

    public MboSetRemote getThisMboSet()
    {
        return mboSet;
    }

    public MboRemote getOwner()
    {
        return mboSet.getOwner();
    }

    public UserInfo getUserInfo() throws RemoteException
    {
        return mboSet.getUserInfo();
    }

    public String getUserName() throws MXException, RemoteException
    {
        return getUserInfo().getUserName();
    }

    public Translate getTranslator()
    {
        return MXServer.getMXServer().getMaximoDD().getTranslator();
    }

    public MboServerInterface getMboServer()
    {
        return mboSet.getMboServer();
    }

    public MboSetInfo getMboSetInfo()
    {
        return mboSet.getMboSetInfo();
    }

    public MboSetInfo getMboSetInfo(String objectName)
    {
        return MXServer.getMXServer().getMaximoDD().getMboSetInfo(objectName);
    }

    public String getMessage(String group, String key) throws RemoteException
    {
        return group + "#" + key;
    }

    public long getUniqueIDValue() throws MXException, RemoteException
    {
        return getLong(mboSet.getMboSetInfo().getUniqueIDName());
    }

    public String getUniqueIDName() throws MXException, RemoteException
    {
        return mboSet.getMboSetInfo().getUniqueIDName();
    }

    // ---- state

    public boolean toBeAdded()
    {
        return toBeAdded;
    }

    public boolean toBeDeleted()
    {
        return toBeDeleted;
    }

    public boolean isNew() throws RemoteException
    {
        return toBeAdded;
    }

    public boolean isModified() throws RemoteException
    {
        return modified;
    }

    public boolean isModified(String attribute) throws MXException, RemoteException
    {
        return getMboValue(attribute).isModified();
    }

    public boolean toBeSaved() throws RemoteException
    {
        return toBeAdded || toBeDeleted || modified;
    }

    boolean zombie;

    public boolean isZombie()
    {
        return zombie;
    }

    void setModified() throws MXException, RemoteException
    {
        if (initializing)
            modified = true;
        else if (!modified)
        {
            modified = true;
            modify();
        }
    }

    public boolean isSelected() throws RemoteException
    {
        return selected;
    }

    public void select() throws RemoteException
    {
        selected = true;
    }

    public void unselect() throws RemoteException
    {
        selected = false;
    }

    void setSelected(boolean s)
    {
        selected = s;
    }

    // ---- flags

    public void setFlag(long flag, boolean state)
    {
        if (flag == READONLY)
            readOnly = state;
    }

    public boolean isFlagSet(long flag)
    {
        return flag == READONLY && readOnly;
    }

    public void setFieldFlag(String attribute, long flag, boolean state)
    {
        MboValue v = values.get(own(attribute).toUpperCase());
        if (v != null)
            v.setFlag(flag, state);
    }

    public void setFieldFlag(String[] attributes, long flag, boolean state)
    {
        for (String a : attributes)
            setFieldFlag(a, flag, state);
    }

    public boolean isFieldFlagSet(String attribute, long flag) throws MXException
    {
        return getMboValue(attribute).isFlagSet(flag);
    }

    // ---- values

    public MboValue getMboValue(String attribute) throws MXException
    {
        MboValue v = values.get(attribute.toUpperCase());
        if (v == null)
            throw new MXApplicationException("system", "noattribute", new Object[] { getName(), attribute });
        initPendingValue(v);
        if (v.listenersPending)
        {
            v.listenersPending = false;
            v.makeListeners();
        }
        return v;
    }

    /**
     * A dotted name whose last step is a non-persistent attribute of this record names that attribute, the record's
     * own copy of the related value: a fee's "classstructure.hierarchyPath" is its HIERARCHYPATH, which the fee
     * opens, requires and clears with its count fields and which resolves a typed path. Other names are kept.
     */
    private String own(String path)
    {
        String last = path.substring(path.lastIndexOf('.') + 1);
        MboValue v = values.get(last.toUpperCase());
        return v != null && !v.getMboValueInfo().isPersistent() ? last : path;
    }

    /** The record and attribute a path such as "phone.phonenum" names, or null when the related set is empty. */
    private Object[] resolve(String path) throws MXException, RemoteException
    {
        path = own(path);
        int dot = path.indexOf('.');
        if (dot < 0)
            return new Object[] { this, path };
        MboRemote related = getMboSet(path.substring(0, dot)).getMbo(0);
        if (related == null)
            return null;
        return ((Mbo) related).resolve(path.substring(dot + 1));
    }

    private MboValue valueOf(String path) throws MXException, RemoteException
    {
        Object[] r = resolve(path);
        return r == null ? null : ((Mbo) r[0]).getMboValue((String) r[1]);
    }

    public String getString(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null ? "" : v.getString();
    }

    public int getInt(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null ? 0 : v.getInt();
    }

    public long getLong(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null ? 0 : v.getLong();
    }

    public double getDouble(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null ? 0 : v.getDouble();
    }

    public float getFloat(String attribute) throws MXException, RemoteException
    {
        return (float) getDouble(attribute);
    }

    public Date getDate(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null ? null : v.getDate();
    }

    public boolean getBoolean(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v != null && v.getBoolean();
    }

    public boolean isNull(String attribute) throws MXException, RemoteException
    {
        MboValue v = valueOf(attribute);
        return v == null || v.isNull();
    }

    private void set(String attribute, Object value, long accessModifier) throws MXException, RemoteException
    {
        Object[] r = resolve(attribute);
        if (r != null)
            ((Mbo) r[0]).getMboValue((String) r[1]).setValueObject(value, accessModifier);
    }

    public void setValue(String attribute, String value) throws MXException, RemoteException { set(attribute, value, 0L); }

    public void setValue(String attribute, String value, long accessModifier) throws MXException, RemoteException { set(attribute, value, accessModifier); }

    public void setValue(String attribute, int value) throws MXException, RemoteException { set(attribute, (long) value, 0L); }

    public void setValue(String attribute, int value, long accessModifier) throws MXException, RemoteException { set(attribute, (long) value, accessModifier); }

    public void setValue(String attribute, long value) throws MXException, RemoteException { set(attribute, value, 0L); }

    public void setValue(String attribute, long value, long accessModifier) throws MXException, RemoteException { set(attribute, value, accessModifier); }

    public void setValue(String attribute, double value) throws MXException, RemoteException { set(attribute, value, 0L); }

    public void setValue(String attribute, double value, long accessModifier) throws MXException, RemoteException { set(attribute, value, accessModifier); }

    public void setValue(String attribute, Date value) throws MXException, RemoteException { set(attribute, value, 0L); }

    public void setValue(String attribute, Date value, long accessModifier) throws MXException, RemoteException { set(attribute, value, accessModifier); }

    public void setValue(String attribute, boolean value) throws MXException, RemoteException { set(attribute, value, 0L); }

    public void setValue(String attribute, boolean value, long accessModifier) throws MXException, RemoteException { set(attribute, value, accessModifier); }

    public void setValueNull(String attribute) throws MXException, RemoteException { set(attribute, null, 0L); }

    public void setValueNull(String attribute, long accessModifier) throws MXException, RemoteException { set(attribute, null, accessModifier); }

    public MboValueData[] getMboValueData(String[] attributes) throws MXException, RemoteException
    {
        MboValueData[] data = new MboValueData[attributes.length];
        for (int i = 0; i < attributes.length; i++)
            data[i] = getMboValueData(attributes[i]);
        return data;
    }

    public MboValueData getMboValueData(String attribute) throws MXException, RemoteException
    {
        return new MboValueData(valueOf(attribute));
    }

    public MboSetRemote getList(String attribute) throws MXException, RemoteException
    {
        return getMboValue(attribute).getList();
    }

    // ---- related sets

    /** The set of a named relationship of this object, made once and kept for the save; read again when this record's values now bind it to other rows. */
    public MboSetRemote getMboSet(String relationName) throws MXException, RemoteException
    {
        String key = relationName.toUpperCase();
        MboSetRemote set = relatedSets.get(key);
        if (set != null)
        {
            ((MboSet) set).rebind();
            return set;
        }
        String[] rel = MXServer.getMXServer().getMaximoDD().getRelationship(getName(), relationName);
        if (rel == null)
            throw new MXSystemException("system", "norelationship", new Object[] { relationName, getName() });
        set = getMboSet(key, rel[0], rel[1]);
        initRelationship(key, set);
        initNonPersistentSet(set);
        return set;
    }

    /** A non-persistent set of a named relationship is initialized when made, its owner known. */
    private void initNonPersistentSet(MboSetRemote set) throws MXException, RemoteException
    {
        if (set instanceof NonPersistentMboSetRemote)
            set.isEmpty();
    }

    /** Called once a named relationship's set is made. */
    public void initRelationship(String relationName, MboSetRemote set) throws MXException, RemoteException
    {
    }

    /** An ad-hoc set of all the object's records, for the caller's own where or query. */
    public MboSetRemote getMboSet(String name, String objectName) throws MXException, RemoteException
    {
        return getMboSet(name, objectName, null);
    }

    /** An ad-hoc set of an object with a where clause bound to this record; reused for the same name and where. */
    public MboSetRemote getMboSet(String name, String objectName, String where) throws MXException, RemoteException
    {
        String key = name.toUpperCase();
        MboSet set = (MboSet) relatedSets.get(key);
        if (set != null && set.getName().equalsIgnoreCase(objectName) && String.valueOf(where).equals(set.relationWhereRaw))
        {
            // asked again after the record's values changed, the set reads the rows they now bind to
            set.rebind();
            return set;
        }
        // the same name asked with another object or where is a set of its own, kept beside the first
        String ownKey = set == null ? key : key + "|" + objectName.toUpperCase() + "|" + where;
        set = (MboSet) relatedSets.get(ownKey);
        if (set != null)
            return set;
        set = (MboSet) mboSet.getMboServer().getMboSet(objectName, getUserInfo());
        set.setOwner(this);
        set.setRelationship(key, where);
        // a set read under a record of a discardable set is discardable too
        set.setFlag(8L, mboSet.isFlagSet(8L));
        relatedSets.put(ownKey, set);
        return set;
    }

    public MboValueInfo getMboValueInfoStatic(String attribute) throws MXException
    {
        return getMboValue(attribute).getMboValueInfo();
    }

    /** The value as the database holds it, before this record's changes. */
    public Object getDatabaseValue(String attribute) throws MXException
    {
        return getMboValue(attribute).getInitialValue().asObject();
    }

    /** The records a dotted relationship path leads to, through the first record of each step. */
    public Vector<MboRemote> getMboDataSet(String relationPath) throws MXException, RemoteException
    {
        Vector<MboRemote> out = new Vector<MboRemote>();
        MboRemote mbo = this;
        String[] steps = relationPath.split("\\.");
        for (int i = 0; i < steps.length - 1 && mbo != null; i++)
            mbo = mbo.getMboSet(steps[i]).getMbo(0);
        if (mbo != null)
        {
            MboSetRemote set = mbo.getMboSet(steps[steps.length - 1]);
            for (int i = 0; set.getMbo(i) != null; i++)
                out.add(set.getMbo(i));
        }
        return out;
    }

    public String getInsertOrganization() throws RemoteException
    {
        return getUserInfo().getInsertOrg();
    }

    public String getInsertSite() throws RemoteException
    {
        return getUserInfo().getInsertSite();
    }

    /** This record's place in its set. */
    public int getFetchIndex()
    {
        return mboSet.indexOf(this);
    }

    public MboValue getInstanciatedMboValue(String attribute)
    {
        return values.get(attribute.toUpperCase());
    }

    /** Copies the source's attributes into this record's, pair by pair. */
    public void copyValue(MboRemote source, String[] sourceAttributes, String[] targetAttributes, long accessModifier) throws MXException, RemoteException
    {
        for (int i = 0; i < sourceAttributes.length; i++)
            set(targetAttributes[i], ((Mbo) source).getMboValue(sourceAttributes[i]).getObject(), accessModifier);
    }

    private Map<String, Object> checkpoint;

    public void startCheckpoint() throws MXException, RemoteException
    {
        checkpoint = new LinkedHashMap<String, Object>();
        for (MboValue v : values.values())
            checkpoint.put(v.getName(), v.getObject());
    }

    public void rollbackToCheckpoint() throws MXException, RemoteException
    {
        if (checkpoint != null)
            for (Map.Entry<String, Object> e : checkpoint.entrySet())
                values.get(e.getKey()).setValueObject(e.getValue(), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    public MboSetRemote getInstanciatedMboSet(String relationName) throws RemoteException
    {
        return relatedSets.get(relationName.toUpperCase());
    }

    /** Hands a changed value on to the records of the related sets made whose relationship binds it. */
    void propagateKey(String attribute, String value) throws MXException, RemoteException
    {
        for (MboSetRemote s : new ArrayList<MboSetRemote>(relatedSets.values()))
        {
            String where = ((MboSet) s).relationWhereRaw;
            if (where != null && where.toLowerCase().matches("(?s).*:" + attribute.toLowerCase() + "\\b.*"))
                for (int i = 0; s.getMbo(i) != null; i++)
                    ((Mbo) s.getMbo(i)).propagateKeyValue(attribute, value);
        }
    }

    /** Called when the owner's value of a key this record's relationship binds changes: a new record still without it takes it. */
    public void propagateKeyValue(String attribute, String value) throws MXException, RemoteException
    {
        takeOwnersKey(attribute, value);
    }

    private void takeOwnersKey(String attribute, String value) throws MXException, RemoteException
    {
        if (toBeAdded && values.containsKey(attribute.toUpperCase()) && isNull(attribute))
            setValue(attribute, value, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    void forgetRelatedSets()
    {
        relatedSets.clear();
    }

    public String toString()
    {
        return getName() + values.values();
    }

    // Service agreements, SLAs and escalations: what their records ask of the base record

    public psdi.security.ProfileRemote getProfile() throws RemoteException
    {
        return new psdi.security.ProfileRemote();
    }

    /** The stand-in grants every method. */
    public void checkMethodAccess(String methodName, long accessModifier) throws MXException, RemoteException
    {
    }

    /** The related set turns read-only while this record is. */
    public void setReadonlyWhenParentIsReadonly(String relationName, MboSetRemote relationSet, boolean state) throws MXException, RemoteException
    {
        if (state && isFlagSet(READONLY))
            relationSet.setFlag(READONLY, true);
    }

    public psdi.txn.MXTransaction getMXTransaction() throws RemoteException
    {
        return getThisMboSet().getMXTransaction();
    }

    public void copyValue(MboRemote source, String sourceAttribute, String targetAttribute, long accessModifier) throws MXException, RemoteException
    {
        copyValue(source, new String[] { sourceAttribute }, new String[] { targetAttribute }, accessModifier);
    }

    /** The organization or site that MAXVARTYPE keeps the variable at, for this record; null for a system one. */
    public String getOrgSiteForMaxvar(String varName) throws MXException, RemoteException
    {
        String type = getMboServer().getMaxVar().getMaxVarType(varName);
        if (type.equals("ORG"))
            return getString("orgid");
        return type.equals("SITE") ? getString("siteid") : null;
    }
}
