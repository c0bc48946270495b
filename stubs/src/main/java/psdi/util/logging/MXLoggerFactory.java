// Stand-in for the host server's psdi.util.logging.MXLoggerFactory: named loggers.
package psdi.util.logging;

public class MXLoggerFactory
{
    public static MXLogger getLogger(String name)
    {
        return MXLogger.getLogger(name);
    }
}
