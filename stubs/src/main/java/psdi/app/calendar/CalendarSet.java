// Stand-in for the host server's psdi.app.calendar.CalendarSet: the set of CALENDAR.
package psdi.app.calendar;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class CalendarSet extends MboSet implements CalendarSetRemote
{
    public CalendarSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
