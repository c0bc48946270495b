// Stand-in for the host server's psdi.app.calendar.CalendarRemote: a remote interface.
package psdi.app.calendar;

import psdi.mbo.MboRemote;

public interface CalendarRemote extends MboRemote
{
}
