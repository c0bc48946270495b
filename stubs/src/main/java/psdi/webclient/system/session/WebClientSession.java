// Stand-in for the host server's psdi.webclient.system.session.WebClientSession: one user's session in the
// web client. Its app and the app's dialogs and tables come from the presentation rows (MAXPRESENTATION: the
// bean class and the object or relationship of each control) and MAXAPPS (the app's main object). An event
// calls the public method of the bean of the control it targets; the events that beans queue wait for the caller.
package psdi.webclient.system.session;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.util.MXSystemException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.ControlInstance;
import psdi.webclient.system.controller.WebClientEvent;

public class WebClientSession
{
    private final UserInfo userInfo;
    private AppBean app;
    private DataBean currentDialog;
    private final MXSession mxSession = new MXSession();
    /** The open dialogs by id, the last opened last. */
    private final LinkedHashMap<String, DataBean> dialogs = new LinkedHashMap<String, DataBean>();
    /** The beans of the app's controls shown so far. */
    private final Map<String, DataBean> controls = new HashMap<String, DataBean>();
    private final List<WebClientEvent> eventQueue = new ArrayList<WebClientEvent>();
    private WebClientEvent currentEvent;
    private WebClientEvent originalEvent;

    public WebClientSession(UserInfo userInfo)
    {
        this.userInfo = userInfo;
        mxSession.setUserInfo(userInfo);
    }

    public MXSession getMXSession()
    {
        return mxSession;
    }

    /** The request of the current event: the stand-in posts no parameters. */
    public HttpServletRequest getRequest()
    {
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
            (proxy, method, args) -> null);
    }

    /** The page response: the stand-in writes none. */
    public javax.servlet.http.HttpServletResponse getResponse()
    {
        return (javax.servlet.http.HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { javax.servlet.http.HttpServletResponse.class }, (proxy, method, args) -> null);
    }

    /**
     * Runs an event: the bean of its target control calls the event's method; a dialog it targets that is still on top
     * closes after its own handler (its OK), not after the base bean's row events.
     */
    public int handleEvent(WebClientEvent event) throws MXException, RemoteException
    {
        currentEvent = event;
        originalEvent = event;
        DataBean bean = beanOf(event.getTargetId());
        int handled = bean.callMethod(event);
        if (bean == currentDialog && !rowEvent(bean, event))
            closeDialog(bean);
        return handled;
    }

    /** True for the base bean's own methods: its row events (New Row, a row click, a tick, a delete mark). */
    private static boolean rowEvent(DataBean bean, WebClientEvent event)
    {
        try
        {
            return bean.getClass().getMethod(event.getType()).getDeclaringClass() == DataBean.class;
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
    }

    public WebClientEvent getCurrentEvent()
    {
        return currentEvent;
    }

    /** The event the user raised, that the current one came from. */
    public WebClientEvent getOriginalEvent()
    {
        return originalEvent;
    }

    public void queueEvent(WebClientEvent event)
    {
        eventQueue.add(event);
    }

    /** The events queued for the caller to run next. */
    public List<WebClientEvent> getEventQueue()
    {
        return eventQueue;
    }

    /** The control the current event targets. */
    public ControlInstance getCurrentEventHandler() throws MXException
    {
        try
        {
            return new ControlInstance(beanOf(currentEvent.getTargetId()));
        }
        catch (RemoteException e)
        {
            throw new MXSystemException("system", "remoteexception", e);
        }
    }

    /** The bean of a control: a dialog or table of the app; the app's for the app and for its fields. */
    private DataBean beanOf(String target) throws MXException, RemoteException
    {
        if (target == null || target.equalsIgnoreCase(app.getAppName()))
            return app;
        if (findDataBean(target) == null && row(app.getAppName(), target, "controlid") == null)
            return app;
        return getDataBean(target);
    }

    public String getCurrentPageId()
    {
        return currentDialog != null ? dialogId(currentDialog) : app.getAppName();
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
        dialogs.clear();
        controls.clear();
        currentDialog = null;
        app = (AppBean) make(appName, appName, AppBean.class);
        app.setupApp(this, appName.toUpperCase(), object);
        app.initializeApp();
        return app;
    }

    /** The bean of a control of the current app: an open dialog, a control shown, else made on the app's record. */
    public DataBean getDataBean(String controlId) throws MXException, RemoteException
    {
        DataBean bean = findDataBean(controlId);
        if (bean == null)
        {
            bean = makeBean(controlId);
            controls.put(controlId.toLowerCase(), bean);
        }
        return bean;
    }

    /** The bean of an open dialog or of a control shown so far; null for none. */
    public DataBean findDataBean(String controlId)
    {
        DataBean bean = dialogs.get(controlId.toLowerCase());
        return bean != null ? bean : controls.get(controlId.toLowerCase());
    }

    private DataBean makeBean(String controlId) throws MXException, RemoteException
    {
        String app = this.app.getAppName();
        DataBean bean = make(app, controlId, DataBean.class);
        bean.setupBean(this, parentOf(controlId), row(app, controlId, "mboname"), row(app, controlId, "relationship"));
        return bean;
    }

    /** The bean a control sits in: the control its PARENTCONTROL names (a table in a section), else the app. */
    private DataBean parentOf(String controlId) throws MXException, RemoteException
    {
        String parent = row(app.getAppName(), controlId, "parentcontrol");
        return parent == null ? app : getDataBean(parent);
    }

    /** Opens a dialog of the current app; it stays the current dialog until another opens or it closes. */
    public int loadDialog(String dialogId) throws MXException, RemoteException
    {
        dialogs.remove(dialogId.toLowerCase());
        currentDialog = makeBean(dialogId);
        dialogs.put(dialogId.toLowerCase(), currentDialog);
        return 1;
    }

    /** Closes a dialog, and its tables: the one opened before it is current again. */
    public void closeDialog(DataBean dialog)
    {
        dialogs.remove(dialogId(dialog));
        controls.values().removeIf(table -> table.getParent() == dialog);
        currentDialog = null;
        for (DataBean open : dialogs.values())
            currentDialog = open;
    }

    private String dialogId(DataBean dialog)
    {
        for (Map.Entry<String, DataBean> e : dialogs.entrySet())
            if (e.getValue() == dialog)
                return e.getKey();
        return null;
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

    /** Shows an exception's message for the event: kept as group#key like the others. */
    public void showMessageBox(WebClientEvent event, MXException message)
    {
        showMessageBox(message);
    }

    // ---- long operations and message boxes

    private boolean longOpStarted;
    private final List<String> messages = new ArrayList<String>();

    /** Runs the bean's method as a long operation, then once more as the event that finds it done. */
    public void runLongOp(DataBean bean, String method) throws MXException
    {
        longOpStarted = true;
        try
        {
            bean.callMethod(new WebClientEvent(method, null, null, this));
        }
        finally
        {
            longOpStarted = false;
        }
        bean.callMethod(new WebClientEvent(method, null, null, this));
    }

    /** Runs the event as a long operation: the bean's method once, finding it started; the event is not run again after. */
    public void runLongOp(DataBean bean, WebClientEvent event) throws MXException
    {
        longOpStarted = true;
        try
        {
            bean.callMethod(event);
        }
        finally
        {
            longOpStarted = false;
        }
    }

    public boolean hasLongOpStarted()
    {
        return longOpStarted;
    }

    /** Shows a message: the stand-in keeps its group and key (group#key) for the caller. */
    public void showMessageBox(WebClientEvent event, String group, String key, String[] params)
    {
        messages.add(group + "#" + key);
    }

    public List<String> getMessages()
    {
        return messages;
    }

    /** Shows an exception's message: kept as group#key like the others. */
    public void showMessageBox(MXException e)
    {
        messages.add(e.getErrorGroup() + "#" + e.getErrorKey());
    }

    /** A warning shown with the next messages: kept as group#key like the others. */
    public void addWarning(MXException e)
    {
        showMessageBox(e);
    }

    /** Shows the warnings gathered: the stand-in has shown them already. */
    public void handleMXWarnings(boolean clear)
    {
    }
}
