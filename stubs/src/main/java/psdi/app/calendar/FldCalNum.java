// Stand-in for the host server's psdi.app.calendar.FldCalNum: a calendar.
package psdi.app.calendar;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldCalNum extends MAXTableDomain
{
    public FldCalNum(MboValue mbv)
    {
        super(mbv);
    }
}
