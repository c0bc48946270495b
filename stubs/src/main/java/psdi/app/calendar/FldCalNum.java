// Stand-in for the host server's psdi.app.calendar.FldCalNum: a calendar field, validated against CALENDAR
// rows of the record's organization.
package psdi.app.calendar;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldCalNum extends MAXTableDomain
{
    public FldCalNum(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("CALENDAR", "calnum = :" + mbv.getName() + " and orgid = :orgid");
    }
}
