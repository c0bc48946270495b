// Stand-in for the host server's psdi.webclient.system.session.WebClientSession: one user's session in the
// web client. Its app and the app's dialogs and tables come from the presentation rows (MAXPRESENTATION: the
// bean class and the object or relationship of each control) and MAXAPPS (the app's main object).
package psdi.webclient.system.session;

import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;

public class WebClientSession
{
    private final UserInfo userInfo;
    private AppBean app;
    private DataBean currentDialog;

    public WebClientSession(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public AppBean getCurrentApp()
    {
        return app;
    }

    public DataBean getCurrentDialog()
    {
        return currentDialog;
    }

    /** Opens an app: its bean on the set of the app's main object. */
    public AppBean loadApp(String appName) throws MXException, RemoteException
    {
        String object = MXServer.getMXServer().getMaximoDD().queryString("select maintbname from maxapps where app = ?", appName.toUpperCase());
        if (object == null)
            throw new MXApplicationException("system", "noapp", new Object[] { appName });
        app = (AppBean) make(appName, appName, AppBean.class);
        app.setupApp(this, appName.toUpperCase(), object);
        app.initializeApp();
        return app;
    }

    /** The bean of a control of the current app, made on the app's record. */
    public DataBean getDataBean(String controlId) throws MXException, RemoteException
    {
        String app = this.app.getAppName();
        DataBean bean = make(app, controlId, DataBean.class);
        bean.setupBean(this, this.app, row(app, controlId, "mboname"), row(app, controlId, "relationship"));
        return bean;
    }

    /** Opens a dialog of the current app; it stays the current dialog until another opens. */
    public int loadDialog(String dialogId) throws MXException, RemoteException
    {
        currentDialog = getDataBean(dialogId);
        return 1;
    }

    private static String row(String app, String controlId, String column) throws MXException
    {
        return MXServer.getMXServer().getMaximoDD().queryString("select " + column + " from maxpresentation where app = ? and controlid = ?",
            app.toUpperCase(), controlId.toLowerCase());
    }

    private static DataBean make(String app, String controlId, Class<? extends DataBean> fallback) throws MXException
    {
        String beanClass = row(app, controlId, "beanclass");
        try
        {
            return (DataBean) (beanClass == null ? fallback : Class.forName(beanClass)).getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new MXSystemException("system", "noclass", new Object[] { beanClass }, e);
        }
    }
}
