// Stand-in for the host server's psdi.webclient.system.controller.WebClientEvent: an event of the web client,
// the call of a bean's public method named by its type on the control named by its target, with the answer
// to a message box posted on it (-1 none, else the button: 2 OK, 4 cancel, 8 yes, 16 no).
package psdi.webclient.system.controller;

import psdi.webclient.system.session.WebClientSession;

public class WebClientEvent
{
    private final String type;
    private final String targetId;
    private Object value;
    private final WebClientSession session;
    private final ControlInstance source;
    private int messageReturn = -1;

    public WebClientEvent(String type, String targetId, Object value, WebClientSession session)
    {
        this(type, targetId, value, session, null);
    }

    public WebClientEvent(String type, String targetId, Object value, WebClientSession session, ControlInstance source)
    {
        this.type = type;
        this.targetId = targetId;
        this.value = value;
        this.session = session;
        this.source = source;
    }

    public String getType()
    {
        return type;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public Object getValue()
    {
        return value;
    }

    public String getValueString()
    {
        return value == null ? null : value.toString();
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public WebClientSession getWebClientSession()
    {
        return session;
    }

    public ControlInstance getSourceComponentInstance()
    {
        return source;
    }

    public int getMessageReturn()
    {
        return messageReturn;
    }

    /** The user's answer to the message box the event raised. */
    public void setMessageReturn(int messageReturn)
    {
        this.messageReturn = messageReturn;
    }
}
