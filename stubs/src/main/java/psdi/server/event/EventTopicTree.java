// Stand-in for the host server's psdi.server.event.EventTopicTree: listeners registered by topic.
package psdi.server.event;

import java.util.HashMap;
import java.util.Map;

public class EventTopicTree
{
    private final Map<Integer, EventListener> listeners = new HashMap<Integer, EventListener>();
    private int next;

    public synchronized int register(String topic, EventListener listener)
    {
        // Topic ignored here; the host files listeners by topic.
        listeners.put(++next, listener);
        return next;
    }

    public synchronized void unregister(String topic, int subscriptionId)
    {
        listeners.remove(subscriptionId);
    }
}
