// Stand-in for the host server's psdi.util.logging.MXLogger: a named logger.
package psdi.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MXLogger
{
    private final Logger logger;

    private MXLogger(String name)
    {
        logger = Logger.getLogger(name);
    }

    public static MXLogger getLogger(String name)
    {
        return new MXLogger(name);
    }

    public boolean isFatalEnabled()
    {
        // Always true in this stub; the host answers by the configured level.
        return true;
    }

    public boolean isDebugEnabled()
    {
        return logger.isLoggable(Level.FINE);
    }

    public void fatal(Object message, Throwable t)
    {
        logger.log(Level.SEVERE, String.valueOf(message), t);
    }

    public void debug(Object message)
    {
        logger.fine(String.valueOf(message));
    }

    public void error(Object message)
    {
        logger.severe(String.valueOf(message));
    }
}
