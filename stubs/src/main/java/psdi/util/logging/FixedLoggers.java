// Stand-in for the host server's psdi.util.logging.FixedLoggers: the host's own loggers.
package psdi.util.logging;

public interface FixedLoggers
{
    MXLogger CRONTASKLOGGER = MXLogger.getLogger("maximo.crontask");
}
