// Stand-in for the host server's psdi.webclient.system.beans.DataBean: a control bound to a set of records:
// its own object's set owned by the parent's record, a relationship of that record, or else the parent's set.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Vector;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueData;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.util.MXSystemException;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

public class DataBean
{
    public static final int EVENT_HANDLED = 1;
    public static final int EVENT_CONTINUE = 0;

    protected AppBean app;
    protected WebClientSession clientSession;
    protected DataBean parent;
    protected MboSetRemote mboSetRemote;
    private String mboName;
    private String relationship;
    private int currentRow;
    /** The event during which the bean was made. */
    protected WebClientEvent creatingEvent;
    /** The value typed that smart fill did not settle. */
    protected String smartFillValue;

    public DataBean()
    {
    }

    /** Called by the session when it makes the bean. */
    public void setupBean(WebClientSession session, DataBean parent, String mboName, String relationship) throws MXException, RemoteException
    {
        this.clientSession = session;
        this.parent = parent;
        this.app = parent == null ? (AppBean) this : parent.app;
        this.mboName = mboName;
        this.relationship = relationship;
        this.creatingEvent = session.getCurrentEvent();
        initialize();
    }

    protected void initialize() throws MXException, RemoteException
    {
        getMboSet();
        fillNonPersistent();
    }

    /** A bean that fills its non-persistent set itself (setupNonPersistent) does so without the dialog's blank row. */
    private void fillNonPersistent() throws MXException, RemoteException
    {
        if (!(mboSetRemote instanceof NonPersistentMboSetRemote))
            return;
        MboRemote blank = mboSetRemote.count() == 1 ? mboSetRemote.getMbo(0) : null;
        if (setupNonPersistent() && blank != null)
            mboSetRemote.remove(blank);
    }

    /** Fills a non-persistent set when the bean opens; true where the bean did. */
    protected boolean setupNonPersistent() throws MXException, RemoteException
    {
        return false;
    }

    public MboSetRemote getMboSet() throws MXException, RemoteException
    {
        // a table on a relationship follows its parent's record when that record is read again
        MboRemote owner = mboSetRemote != null && relationship != null && parent != null ? parent.getMbo() : null;
        if (owner != null && mboSetRemote.getOwner() != owner)
            mboSetRemote = null;
        if (mboSetRemote != null)
            return mboSetRemote;
        MboSetRemote set = getMboSetRemote();
        if (relationship != null || mboName != null)
            mboSetRemote = set;
        return set;
    }

    /** Makes the bean's set: a relationship of the parent's record, a set of its object, or the parent's set. */
    protected MboSetRemote getMboSetRemote() throws MXException, RemoteException
    {
        if (mboSetRemote != null)
            return mboSetRemote;
        MboRemote owner = parent == null ? null : parent.getMbo();
        if (relationship != null && owner != null)
        {
            MboSetRemote set = owner.getMboSet(relationship);
            // a dialog on a relationship of a non-persistent object starts with its one row
            if (set instanceof NonPersistentMboSetRemote && set.isEmpty())
                set.add();
            return set;
        }
        if (mboName != null)
        {
            MboSetRemote set = MXServer.getMXServer().getMboSet(mboName, clientSession.getUserInfo());
            if (owner != null)
                ((psdi.mbo.MboSet) set).setOwner(owner);
            if (set instanceof NonPersistentMboSetRemote)
                set.add();
            return set;
        }
        return parent == null ? null : parent.getMboSet();
    }

    public MboRemote getMbo() throws MXException, RemoteException
    {
        if (mboSetRemote == null && mboName == null && relationship == null && parent != null)
            return parent.getMbo();
        // the bean's row is its set's current record
        return getMboSet().moveTo(currentRow);
    }

    public MboRemote getMbo(int row) throws MXException, RemoteException
    {
        return getMboSet().getMbo(row);
    }

    public MboRemote getMboOrZombie() throws MXException, RemoteException
    {
        MboRemote mbo = getMbo();
        return mbo != null ? mbo : getMboSet().getZombie();
    }

    public MboRemote getZombie() throws MXException, RemoteException
    {
        return getMboSet().getZombie();
    }

    public Vector<MboRemote> getSelection() throws MXException, RemoteException
    {
        return getMboSet().getSelection();
    }

    public void select(int row) throws MXException, RemoteException
    {
        getMboSet().select(row);
    }

    public MboValueData getMboValueData(int row, String attribute) throws MXException, RemoteException
    {
        return getMbo(row).getMboValueData(attribute);
    }

    public String getColumnString(int row, String attribute) throws MXException, RemoteException
    {
        return getMbo(row).getString(attribute);
    }

    /** The row an event on a table row names by its value, or else the current row. */
    public int getRowIndexFromEvent(WebClientEvent event)
    {
        return event != null && event.getValue() instanceof Integer ? (Integer) event.getValue() : currentRow;
    }

    public void setQbe(String attribute, String value) throws MXException, RemoteException
    {
        getMboSet().setQbe(attribute, value);
    }

    public MXSession getMXSession()
    {
        return clientSession.getMXSession();
    }

    /** Calls the public method that the event's type names. */
    public int callMethod(WebClientEvent event) throws MXException
    {
        try
        {
            return (Integer) getClass().getMethod(event.getType()).invoke(this);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof MXException)
                throw (MXException) e.getCause();
            throw new MXSystemException("system", "serverexception", e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new MXSystemException("system", "nomethod", new Object[] { event.getType() }, e);
        }
    }

    /** The attribute's table domain field, or null. */
    private psdi.mbo.MAXTableDomain tableDomain(String attribute) throws MXException, RemoteException
    {
        for (psdi.mbo.MboValueListener l : ((psdi.mbo.Mbo) getMbo()).getMboValue(attribute).getListeners())
            if (l instanceof psdi.mbo.MAXTableDomain)
                return (psdi.mbo.MAXTableDomain) l;
        return null;
    }

    /** The rows a table domain field fills the typed value from; else the field's list that starts with it, or null when it has none. */
    public MboSetRemote smartFill(String attribute, String value, boolean exact) throws MXException, RemoteException
    {
        psdi.mbo.MAXTableDomain domain = tableDomain(attribute);
        if (domain != null)
            return domain.smartFill(value, exact);
        MboSetRemote list = getMbo().getList(attribute);
        if (list != null)
            list.setQbe(attribute, exact ? "=" + value : value);
        return list;
    }

    /** The stand-in draws nothing: the page's refreshes do nothing. */
    public void fireDataChangedEvent()
    {
    }

    public void fireStructureChangedEvent()
    {
    }

    public void reloadTable()
    {
    }

    /** Closes the dialog the bean is. */
    public int cancelDialog() throws MXException, RemoteException
    {
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }

    public void setCurrentRow(int row)
    {
        currentRow = row;
    }

    /** The object the bean's set is made of. */
    public void setMboName(String mboName)
    {
        this.mboName = mboName;
    }

    private String returnAttribute;

    /** The attribute of this bean's record that a lookup returns its pick to. */
    public void setReturnAttribute(String attribute)
    {
        this.returnAttribute = attribute;
    }

    public DataBean getParent()
    {
        return parent;
    }

    public AppBean getAppBean()
    {
        return app;
    }

    public WebClientSession getWebClientSession()
    {
        return clientSession;
    }

    public String getString(String attribute) throws MXException, RemoteException
    {
        return getMbo().getString(attribute);
    }

    public Date getDate(String attribute) throws MXException, RemoteException
    {
        return getMbo().getDate(attribute);
    }

    public void setValue(String attribute, String value) throws MXException, RemoteException
    {
        getMbo().setValue(attribute, value);
    }

    public void setValue(String attribute, String value, long accessModifier) throws MXException, RemoteException
    {
        getMbo().setValue(attribute, value, accessModifier);
    }

    public void setValue(int row, String attribute, String value, long accessModifier) throws MXException
    {
        try
        {
            getMbo(row).setValue(attribute, value, accessModifier);
        }
        catch (RemoteException e)
        {
            handleRemoteException(e);
        }
    }

    /** Takes the attribute's value from a record picked in a list (a table domain field its keys). */
    public void setValue(String attribute, MboRemote picked) throws MXException, RemoteException
    {
        psdi.mbo.MAXTableDomain domain = tableDomain(attribute);
        if (domain != null)
        {
            domain.setValueFromLookup(picked);
            return;
        }
        getMbo().setValue(attribute, picked.getString(attribute));
    }

    /** A default field's value: set on the current record. */
    public void setDefaultValue(String attribute, String value) throws MXException, RemoteException
    {
        getMbo().setValue(attribute, value);
    }

    /** The dialog's OK: a non-persistent set carries it out; the dialog closes. */
    public int execute() throws MXException, RemoteException
    {
        MboSetRemote set = getMboSet();
        if (set instanceof NonPersistentMboSetRemote)
            set.execute();
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }

    public void save() throws MXException, RemoteException
    {
        if (executeNonPersistent())
            return;
        getMboSet().save();
    }

    /** A dialog's non-persistent set with changes, saved from its bean, carries them out as its owner's save would. */
    private boolean executeNonPersistent() throws MXException, RemoteException
    {
        MboSetRemote set = getMboSet();
        if (!(set instanceof NonPersistentMboSetRemote) || !set.toBeSaved())
            return false;
        set.execute();
        return true;
    }

    public void reset() throws MXException, RemoteException
    {
        getMboSet().reset();
        rebuildNonPersistent();
    }

    /** A set never read from the database makes its records again after a reset, as when it was first made. */
    private void rebuildNonPersistent() throws MXException, RemoteException
    {
        if (!getMboSet().getMboSetInfo().isPersistent())
            ((psdi.mbo.MboSet) getMboSet()).init();
    }

    public void handleRemoteException(RemoteException e)
    {
        throw new IllegalStateException(e);
    }

    // Service agreements, response plans and escalations: what their beans ask of a data bean

    /** True where the bean's set stands for a record not yet saved; the stand-in's beans are bound to saved ones. */
    protected boolean mbosetfromzombie;


    // ---- the agreement beans' table and dialog members

    /** A new row at the end of the bean's table; it becomes the current row. */
    public int addrow() throws MXException
    {
        try
        {
            getMboSet().addAtEnd();
            setCurrentRow(getMboSet().count() - 1);
        }
        catch (RemoteException e)
        {
            handleRemoteException(e);
        }
        return EVENT_HANDLED;
    }

    /** The row of the last record read: the stand-in reads every record of the set. */
    public int getLastFetchIndex() throws MXException, RemoteException
    {
        return getMboSet().count() - 1;
    }

    public int count() throws MXException, RemoteException
    {
        return getMboSet().count();
    }

    public void validate() throws MXException, RemoteException
    {
        getMboSet().validate();
    }

    public boolean toBeSaved() throws MXException, RemoteException
    {
        return getMboSet().toBeSaved();
    }

    public void structureChangedEvent(DataBean bean)
    {
    }

    public void fireChildChangedEvent()
    {
    }

    public void refreshTable()
    {
    }

    /** Makes the record of the unique id the current row; null when the set has none. */
    public MboRemote getMboForUniqueId(long id) throws MXException, RemoteException
    {
        MboRemote mbo = getMboSet().getMboForUniqueId(id);
        if (mbo != null)
            setCurrentRow(getMboSet().getCurrentPosition() >= 0 && mbo == getMboSet().getMbo() ? getMboSet().getCurrentPosition() : indexOf(mbo));
        return mbo;
    }

    private int indexOf(MboRemote mbo) throws MXException, RemoteException
    {
        for (int i = 0; getMboSet().getMbo(i) != null; i++)
            if (getMboSet().getMbo(i) == mbo)
                return i;
        return -1;
    }

    /** True when the bean's set holds records that a list action may work on. */
    public boolean hasRecordsForAction() throws MXException, RemoteException
    {
        return getMboSet().count() > 0;
    }

    public void selectAll() throws MXException, RemoteException
    {
        getMboSet().selectAll();
    }

    // ---- the bill beans' table members

    /** The table's state flags; the stand-in draws no table. */
    protected TableStateFlags tableStateFlags = new TableStateFlags();

    public TableStateFlags getTableStateFlags()
    {
        return tableStateFlags;
    }

    /** The stand-in draws nothing: highlighting and refreshing the table do nothing. */
    public void highlightrow()
    {
    }

    public void unselectAll() throws MXException, RemoteException
    {
        getMboSet().unselectAll();
    }

    /** Selects the current row, or unselects it when it is selected. */
    public int toggleselectrow() throws MXException, RemoteException
    {
        MboRemote mbo = getMbo();
        if (mbo != null)
        {
            if (mbo.isSelected())
                mbo.unselect();
            else
                mbo.select();
        }
        return EVENT_HANDLED;
    }

    /** Saves the set of the record given, once the dialog's own set is carried out as save() does. */
    protected void save(MboRemote mbo) throws MXException, RemoteException
    {
        executeNonPersistent();
        mbo.getThisMboSet().save();
    }

    // ---- the sales order beans' table members

    /** The stand-in keeps no table data apart from the set: nothing to invalidate or redraw. */
    public void invalidateTableData()
    {
    }

    /** Marks the current row to be deleted, or takes the mark back. */
    public int toggledeleterow() throws MXException
    {
        try
        {
            MboRemote mbo = getMbo();
            if (mbo != null)
            {
                if (mbo.toBeDeleted())
                    mbo.undelete();
                else
                    mbo.delete();
            }
        }
        catch (RemoteException e)
        {
            handleRemoteException(e);
        }
        return EVENT_HANDLED;
    }

    /** Picks the row the event names: it becomes the current row, and its parent's where the table shows the parent's set. */
    public int selectrecord() throws MXException, RemoteException
    {
        setCurrentRow(getRowIndexFromEvent(clientSession.getCurrentEvent()));
        for (DataBean bean = this; bean.mboName == null && bean.relationship == null && bean.parent != null; bean = bean.parent)
            bean.parent.setCurrentRow(currentRow);
        return EVENT_HANDLED;
    }
}
