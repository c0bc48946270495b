/*
 * Makes the calendar set build PlusPCalendar records, so every calendar created through this set
 * gets the reference check that blocks its deletion.
 */
package psdi.plusp.app.calendar;

import java.rmi.RemoteException;

import psdi.app.calendar.CalendarSet;
import psdi.app.calendar.CalendarSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCalendarSet extends CalendarSet implements CalendarSetRemote {

    public PlusPCalendarSet(MboServerInterface msi)
        throws MXException, RemoteException {
        super(msi);
    }

    @Override
    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException {
        return new PlusPCalendar(mboset);
    }

}
