// Stand-in for the host server's psdi.webclient.system.runtime.WebClientRuntime: the web client's settings and
// its event dispatch. A sent event joins its session's queue.
package psdi.webclient.system.runtime;

import psdi.webclient.system.controller.WebClientEvent;

public class WebClientRuntime
{
    public static boolean isNull(String value)
    {
        return value == null || value.isEmpty();
    }

    public static String getWebClientProperty(String name, String defaultValue)
    {
        return System.getProperty(name, defaultValue);
    }

    public static void sendEvent(WebClientEvent event)
    {
        event.getWebClientSession().queueEvent(event);
    }
}
