// Stand-in for the host server's bulletin board: names posted by a thread while it runs an operation.
package psdi.server;

import java.util.HashSet;
import java.util.Set;

public class BulletinBoard
{
    private final ThreadLocal<Set<String>> posted = ThreadLocal.withInitial(HashSet::new);

    public void post(String name)
    {
        posted.get().add(name);
    }

    public void remove(String name)
    {
        posted.get().remove(name);
    }

    public boolean isPosted(String name)
    {
        return posted.get().contains(name);
    }
}
