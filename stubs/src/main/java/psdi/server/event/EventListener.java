// Stand-in for the host server's psdi.server.event.EventListener: a listener registered on an event topic.
package psdi.server.event;

import psdi.util.MXException;

public interface EventListener
{
    boolean eventValidate(EventMessage message) throws MXException;

    void eventAction(EventMessage message) throws MXException;

    void preSaveEventAction(EventMessage message) throws MXException;

    void postCommitEventAction(EventMessage message) throws MXException;
}
