// Stand-in for the host server's psdi.app.calendar.CalendarSetRemote: a remote interface.
package psdi.app.calendar;

import psdi.mbo.MboSetRemote;

public interface CalendarSetRemote extends MboSetRemote
{
}
