// Stand-in for the host server's psdi.webclient.system.beans.DataBean: a control bound to a set of records:
// its own object's set owned by the parent's record, a relationship of that record, or else the parent's set.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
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
        initialize();
    }

    protected void initialize() throws MXException, RemoteException
    {
        getMboSet();
    }

    public MboSetRemote getMboSet() throws MXException, RemoteException
    {
        if (mboSetRemote != null)
            return mboSetRemote;
        MboRemote owner = parent == null ? null : parent.getMbo();
        if (relationship != null && owner != null)
        {
            mboSetRemote = owner.getMboSet(relationship);
            // a dialog on a relationship of a non-persistent object starts with its one row
            if (mboSetRemote instanceof NonPersistentMboSetRemote && mboSetRemote.isEmpty())
                mboSetRemote.add();
        }
        else if (mboName != null)
        {
            mboSetRemote = MXServer.getMXServer().getMboSet(mboName, clientSession.getUserInfo());
            if (owner != null)
                ((psdi.mbo.MboSet) mboSetRemote).setOwner(owner);
            if (mboSetRemote instanceof NonPersistentMboSetRemote)
                mboSetRemote.add();
        }
        else if (parent != null)
            return parent.getMboSet();
        return mboSetRemote;
    }

    public MboRemote getMbo() throws MXException, RemoteException
    {
        if (mboSetRemote == null && mboName == null && relationship == null && parent != null)
            return parent.getMbo();
        return getMbo(currentRow);
    }

    public MboRemote getMbo(int row) throws MXException, RemoteException
    {
        return getMboSet().getMbo(row);
    }

    public void setCurrentRow(int row)
    {
        currentRow = row;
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

    /** The dialog's OK: a non-persistent set carries it out. */
    public int execute() throws MXException, RemoteException
    {
        MboSetRemote set = getMboSet();
        if (set instanceof NonPersistentMboSetRemote)
            set.execute();
        return EVENT_HANDLED;
    }

    public void save() throws MXException, RemoteException
    {
        getMboSet().save();
    }

    public void reset() throws MXException, RemoteException
    {
        getMboSet().reset();
    }

    public void handleRemoteException(RemoteException e)
    {
        throw new IllegalStateException(e);
    }

    // ---- the agreement beans' table and dialog members

    /** A new row in the bean's table. */
    public int addrow() throws MXException
    {
        try
        {
            getMboSet().add();
        }
        catch (RemoteException e)
        {
            handleRemoteException(e);
        }
        return EVENT_HANDLED;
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

    public java.util.Vector<MboRemote> getSelection() throws MXException, RemoteException
    {
        return getMboSet().getSelection();
    }
}
