// Stand-in for the host server's psdi.app.calendar.Calendar: a record of CALENDAR.
package psdi.app.calendar;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class Calendar extends Mbo implements CalendarRemote
{
    public Calendar(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
