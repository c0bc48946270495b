// Stand-in for the host server's psdi.mbo.MboValue: one attribute of a record; runs the field classes that
// MAXATTRIBUTE names (or the domain's class) on init, validate, action and list.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MboValue implements MboConstants
{
    private final Mbo mbo;
    private final MboValueInfo info;
    private Object value;
    private Object previous;
    private Object initial;
    private boolean modified;
    private boolean readOnly;
    private boolean required;
    private final Vector<MboValueListener> listeners = new Vector<MboValueListener>();
    /** A value of a record read whose initValue runs when it is first used. */
    boolean initPending;
    /** Set since the record was made: what a new record's field classes compute on init is not. */
    boolean set;
    /** A zombie's value makes its field classes when it is first used. */
    boolean listenersPending;

    MboValue(Mbo mbo, MboValueInfo info)
    {
        this.mbo = mbo;
        this.info = info;
        this.required = info.required;
    }

    void makeListeners() throws MXException
    {
        String className = info.className;
        if (className == null && info.domainId != null && domainObject())
            return;
        if (className == null && info.domainId != null)
            className = domainClass(info.domainId);
        if (className == null)
            return;
        try
        {
            listeners.add((MboValueListener) Class.forName(className).getConstructor(MboValue.class).newInstance(this));
        }
        catch (ReflectiveOperationException e)
        {
            if (e.getCause() instanceof MXException)
                throw (MXException) e.getCause();
            throw new MXSystemException("system", "noclass", new Object[] { className }, e);
        }
        domainBesideField();
    }

    /** A field class on an attribute with a domain keeps the domain too, unless the class is itself that domain's field. */
    private void domainBesideField() throws MXException
    {
        if (info.className == null || info.domainId == null)
            return;
        MboValueListener field = listeners.get(listeners.size() - 1);
        MboValueListener domain = MXServer.getMXServer().getMaximoDD().getDomainObject(this);
        String domainClass = domain != null ? domain.getClass().getName() : domainClass(info.domainId);
        try
        {
            if (domainClass == null || Class.forName(domainClass).isInstance(field))
                return;
            listeners.add(domain != null ? domain : (MboValueListener) Class.forName(domainClass).getConstructor(MboValue.class).newInstance(this));
        }
        catch (ReflectiveOperationException e)
        {
            if (e.getCause() instanceof MXException)
                throw (MXException) e.getCause();
            throw new MXSystemException("system", "noclass", new Object[] { domainClass }, e);
        }
    }

    /** Adds the domain field that the dictionary's domain info makes; false when it makes none. */
    private boolean domainObject() throws MXException
    {
        MboValueListener domain = MXServer.getMXServer().getMaximoDD().getDomainObject(this);
        if (domain != null)
            listeners.add(domain);
        return domain != null;
    }

    private static String domainClass(String domainId) throws MXException
    {
        String type = MXServer.getMXServer().getMaximoDD().queryString("select domaintype from maxdomain where domainid = ?", domainId);
        if ("SYNONYM".equals(type))
            return SynonymDomain.class.getName();
        if ("ALN".equals(type))
            return ALNDomain.class.getName();
        if ("NUMERIC".equals(type))
            return NumericDomain.class.getName();
        if ("CROSSOVER".equals(type))
            return CrossOverDomain.class.getName();
        return null;
    }

    /** Sets the value as read from the database. */
    void load(Object v)
    {
        value = MaxType.convert(info.maxType, v);
        initial = value;
        previous = value;
    }

    void initValue() throws MXException, RemoteException
    {
        for (MboValueListener l : listeners)
            l.initValue();
    }

    void init() throws MXException, RemoteException
    {
        for (MboValueListener l : listeners)
            l.init();
    }

    void saved()
    {
        initial = value;
        modified = false;
    }

    public Mbo getMbo()
    {
        return mbo;
    }

    public String getName()
    {
        return info.name;
    }

    public String getAttributeName()
    {
        return info.name;
    }

    public boolean isPersistent()
    {
        return info.persistent;
    }

    public MboValueInfo getMboValueInfo()
    {
        return info;
    }

    public String getColumnTitle()
    {
        return info.name;
    }

    public Vector<MboValueListener> getListeners()
    {
        return listeners;
    }

    Object getObject()
    {
        return value;
    }

    public MaxType getCurrentValue()
    {
        return new MaxType(info.maxType, value);
    }

    public MaxType getPreviousValue()
    {
        return new MaxType(info.maxType, previous);
    }

    public MaxType getInitialValue()
    {
        return new MaxType(info.maxType, initial);
    }

    public boolean isModified()
    {
        return modified;
    }

    /** An unchecked YORN reads as null, as a checkbox left empty. */
    public boolean isNull() { return getCurrentValue().isNull() || (!info.persistent && Boolean.FALSE.equals(value)); }

    public String getString() { return getCurrentValue().asString(); }

    public int getInt() { return getCurrentValue().asInt(); }

    public long getLong() { return getCurrentValue().asLong(); }

    public double getDouble() { return getCurrentValue().asDouble(); }

    public float getFloat() { return (float) getCurrentValue().asDouble(); }

    public boolean getBoolean() { return getCurrentValue().asBoolean(); }

    public Date getDate() { return getCurrentValue().asDate(); }

    // ---- flags

    public void setFlag(long flag, boolean state)
    {
        if (flag == READONLY)
            readOnly = state;
        else if (flag == REQUIRED)
            required = state;
    }

    public boolean isFlagSet(long flag)
    {
        if (flag == READONLY)
            return readOnly || mbo.isFlagSet(READONLY);
        if (flag == REQUIRED)
            return required;
        return false;
    }

    public void setReadOnly(boolean state)
    {
        readOnly = state;
    }

    public boolean isReadOnly()
    {
        return isFlagSet(READONLY);
    }

    public void setRequired(boolean state)
    {
        required = state;
    }

    public boolean isRequired()
    {
        return required;
    }

    /** A required value with nothing in it; an unchecked YORN still holds a value. */
    boolean isMissing()
    {
        return required && value == null;
    }

    // ---- setting

    /**
     * Sets the value: refused while read-only unless NOACCESSCHECK; the field classes validate unless
     * NOVALIDATION (the old value comes back when they refuse) and act unless NOACTION. A value set to what it
     * holds only acts, and only when set without validation (a value taken again, as a line cost from its rate) or
     * when it is first set on a new record (a value no one chose yet, as a group's cleared service).
     */
    void setValueObject(Object v, long accessModifier) throws MXException, RemoteException
    {
        if ((accessModifier & NOACCESSCHECK) == 0 && isFlagSet(READONLY))
            throw new MXApplicationException("system", "readonly", new Object[] { mbo.getName(), info.name });
        Object converted;
        try
        {
            converted = MaxType.convert(info.maxType, v);
        }
        catch (IllegalArgumentException e)
        {
            throw new MXApplicationException("system", "invalidformat", new Object[] { info.name, v });
        }
        boolean first = !set && mbo.toBeAdded();
        set = true;
        if (converted == null ? value == null : converted.equals(value))
        {
            if ((accessModifier & NOACTION) == 0 && ((accessModifier & NOVALIDATION) != 0 || first))
                act(value);
            return;
        }
        Object old = value;
        previous = old;
        value = converted;
        if ((accessModifier & NOVALIDATION) == 0)
        {
            try
            {
                for (MboValueListener l : listeners)
                    l.validate();
                if (info.key)
                    checkUniqueKey();
            }
            catch (MXException | RuntimeException e)
            {
                value = old;
                throw e;
            }
        }
        modified = true;
        mbo.setModified();
        mbo.propagateKey(info.name, getString());
        if ((accessModifier & NOACTION) == 0)
            act(old);
    }

    /** A question asked by an action brings the old value back, so that the change runs again once answered. */
    private void act(Object old) throws MXException, RemoteException
    {
        try
        {
            for (MboValueListener l : listeners)
                l.action();
        }
        catch (psdi.util.MXApplicationYesNoCancelException e)
        {
            value = old;
            throw e;
        }
    }

    /** A record whose primary key, all of it given, equals another live record's of the same set is refused. */
    private void checkUniqueKey() throws MXException, RemoteException
    {
        MboSetRemote set = mbo.getThisMboSet();
        for (int i = 0; set.getMbo(i) != null; i++)
        {
            Mbo other = (Mbo) set.getMbo(i);
            if (other == mbo || other.toBeDeleted())
                continue;
            boolean same = true;
            for (MboValue v : mbo.values.values())
                if (v.info.key)
                    same &= v.value != null && String.valueOf(v.value).equals(String.valueOf(other.values.get(v.getName()).value));
            if (same)
                throw new MXApplicationException("system", "duplicatekey", new Object[] { mbo.getName() });
        }
    }

    public void setValue(String v) throws MXException, RemoteException { setValueObject(v, 0L); }

    public void setValue(String v, long accessModifier) throws MXException, RemoteException { setValueObject(v, accessModifier); }

    public void setValue(int v) throws MXException, RemoteException { setValueObject((long) v, 0L); }

    public void setValue(int v, long accessModifier) throws MXException, RemoteException { setValueObject((long) v, accessModifier); }

    public void setValue(long v) throws MXException, RemoteException { setValueObject(v, 0L); }

    public void setValue(long v, long accessModifier) throws MXException, RemoteException { setValueObject(v, accessModifier); }

    public void setValue(double v) throws MXException, RemoteException { setValueObject(v, 0L); }

    public void setValue(double v, long accessModifier) throws MXException, RemoteException { setValueObject(v, accessModifier); }

    public void setValue(boolean v) throws MXException, RemoteException { setValueObject(v, 0L); }

    public void setValue(boolean v, long accessModifier) throws MXException, RemoteException { setValueObject(v, accessModifier); }

    public void setValue(Date v) throws MXException, RemoteException { setValueObject(v, 0L); }

    public void setValue(Date v, long accessModifier) throws MXException, RemoteException { setValueObject(v, accessModifier); }

    public void setValueNull() throws MXException, RemoteException { setValueObject(null, 0L); }

    public void setValueNull(long accessModifier) throws MXException, RemoteException { setValueObject(null, accessModifier); }

    /** Clears the value without checks, validation or actions. */
    public void _setValueNull() throws MXException, RemoteException
    {
        setValueObject(null, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    public void validate() throws MXException, RemoteException
    {
        for (MboValueListener l : listeners)
            l.validate();
    }

    /** A new unique id from the attribute's sequence (MAXATTRIBUTE.SEQUENCENAME), else from the sequence of the object's table. */
    public void generateUniqueID() throws MXException, RemoteException
    {
        String seq = info.sequenceName != null ? info.sequenceName : mbo.getMboSetInfo().getEntityName() + "SEQ";
        setValueObject(Long.valueOf(MXServer.getMXServer().getMaximoDD().queryString("select next value for " + seq)), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** The next value of the attribute's AUTOKEY. */
    public void autoKey() throws MXException, RemoteException
    {
        setValueObject(MXServer.getMXServer().nextAutoKey(info.autoKeyName), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        for (MboValueListener l : listeners)
            if (l.hasList())
                return l.getList();
        return null;
    }

    public String toString()
    {
        return info.name + "=" + getString();
    }
}
