// Stand-in for the host server's psdi.app.sla.SLAStatusHandler: the status rules of an SLA.
package psdi.app.sla;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;

public class SLAStatusHandler extends StatusHandler
{
    public SLAStatusHandler(StatefulMbo mbo)
    {
        super(mbo);
    }
}
