// Stand-in for the host server's psdi.app.system.FldMXValueDefaults: the DEFAULTS flag of a synonym value.
package psdi.app.system;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class FldMXValueDefaults extends MboValueAdapter
{
    public FldMXValueDefaults(MboValue mbv)
    {
        super(mbv);
    }
}
