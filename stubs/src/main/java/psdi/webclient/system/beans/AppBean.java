// Stand-in for the host server's psdi.webclient.system.beans.AppBean: the bean of an app, on the set of the
// app's main object.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.controller.PageInstance;
import psdi.webclient.system.session.WebClientSession;

public class AppBean extends DataBean
{
    private String appName;
    private String mainObject;
    private DataBean resultsBean;
    private PageInstance page;
    private boolean listTab;

    public AppBean()
    {
    }

    /** Called by the session when it opens the app. */
    public void setupApp(WebClientSession session, String appName, String mainObject)
    {
        this.clientSession = session;
        this.app = this;
        this.appName = appName;
        this.mainObject = mainObject;
    }

    public String getAppName()
    {
        return appName;
    }

    /** The app's list: a bean on the app's set, so its selection is the set's selection. */
    public DataBean getResultsBean() throws MXException, RemoteException
    {
        if (resultsBean == null)
        {
            resultsBean = new DataBean();
            resultsBean.setupBean(clientSession, this, null, null);
        }
        return resultsBean;
    }

    /** The bean of the app's record. */
    public DataBean getDataBean()
    {
        return this;
    }

    /** The bean of an open dialog or of a control already shown; null for none. */
    public DataBean getDataBean(String controlId)
    {
        return clientSession.findDataBean(controlId);
    }

    public PageInstance getCurrentPage()
    {
        if (page == null)
            page = new PageInstance(this);
        return page;
    }

    public boolean onListTab()
    {
        return listTab;
    }

    /** The user moves to the list tab or back to the record. */
    public void setOnListTab(boolean listTab)
    {
        this.listTab = listTab;
    }

    public void initializeApp() throws MXException, RemoteException
    {
        getMboSet();
    }

    public MboSetRemote getMboSet() throws MXException, RemoteException
    {
        if (mboSetRemote == null)
        {
            mboSetRemote = MXServer.getMXServer().getMboSet(mainObject, clientSession.getUserInfo());
            mboSetRemote.setApp(appName);
        }
        return mboSetRemote;
    }

    public int SAVE() throws MXException, RemoteException
    {
        save();
        return EVENT_HANDLED;
    }

    /** The stand-in's apps are opened from the session, never linked from another app. */
    public boolean inAppLinkMode()
    {
        return false;
    }

    /** Duplicates the current record into the app's set; the copy becomes the current record. */
    public int DUPLICATE() throws MXException, RemoteException
    {
        MboRemote copy = getMbo().duplicate();
        for (int i = 0; getMboSet().getMbo(i) != null; i++)
            if (getMboSet().getMbo(i) == copy)
                setCurrentRow(i);
        return EVENT_HANDLED;
    }

    /** The page shown: the open dialog's, else the app's. */
    public String getCurrentPageId()
    {
        return clientSession.getCurrentPageId();
    }

    /** The app's name, as its control id. */
    public String getId()
    {
        return appName;
    }

    /** Deletes the app's record and saves. */
    public int DELETE() throws MXException, RemoteException
    {
        MboRemote mbo = getMbo();
        if (mbo != null)
        {
            mbo.delete();
            save();
        }
        return EVENT_HANDLED;
    }
}
