// Stand-in for the host server's psdi.webclient.system.beans.AppBean: the bean of an app, on the set of the
// app's main object.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

public class AppBean extends DataBean
{
    private String appName;
    private String mainObject;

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

    // ---- the list tab, for the agreement beans

    private DataBean resultsBean;
    private boolean listTab;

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

    public boolean onListTab()
    {
        return listTab;
    }

    /** The user moves to the list tab or back to the record. */
    public void setOnListTab(boolean listTab)
    {
        this.listTab = listTab;
    }
}
