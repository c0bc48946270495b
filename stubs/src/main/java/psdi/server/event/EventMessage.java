// Stand-in for the host server's psdi.server.event.EventMessage: an event and the object it is about.
package psdi.server.event;

public class EventMessage
{
    private final Object eventObject;

    public EventMessage(Object eventObject)
    {
        this.eventObject = eventObject;
    }

    public Object getEventObject()
    {
        return eventObject;
    }
}
