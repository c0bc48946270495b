// Stand-in for the host server's psdi.app.common.DateUtility: date and time-of-day arithmetic.
package psdi.app.common;

import java.util.Calendar;
import java.util.Date;

public class DateUtility
{
    /** The day of the date, at midnight. */
    public static Date getDate(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date addDays(Date date, int days)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date addMinutes(Date date, int minutes)
    {
        return new Date(date.getTime() + minutes * 60000L);
    }

    private static int minuteOfDay(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** Compares the times of day of the two dates, to the minute. */
    public static int compareTime(Date a, Date b)
    {
        return Integer.compare(minuteOfDay(a), minuteOfDay(b));
    }

    /** The day of the first date at the time of day of the second. */
    public static Date combineDate(Date day, Date time)
    {
        return addMinutes(getDate(day), minuteOfDay(time));
    }

    /** A duration in the unit of SLACOMMITMENTSUOM (MINUTES, HOURS, DAYS), in minutes. */
    public static double convertToMinutes(double duration, String unitOfMeasure)
    {
        if ("HOURS".equalsIgnoreCase(unitOfMeasure))
            return duration * 60;
        if ("DAYS".equalsIgnoreCase(unitOfMeasure))
            return duration * 24 * 60;
        return duration;
    }

    /** The minutes from the time of day of the second date to that of the first. */
    public static int timeDiff(Date first, Date second)
    {
        return minuteOfDay(first) - minuteOfDay(second);
    }
}
