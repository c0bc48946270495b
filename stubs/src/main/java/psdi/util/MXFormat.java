// Stand-in for the host server's psdi.util.MXFormat: the stored and displayed forms of values.
package psdi.util;

import java.util.Locale;

public class MXFormat
{
    public static String getStoreYesValue()
    {
        return "1";
    }

    public static String getStoreNoValue()
    {
        return "0";
    }

    public static String getDisplayYesValue(Locale locale)
    {
        return "Y";
    }

    public static String getDisplayNoValue(Locale locale)
    {
        return "N";
    }

    public static String dateTimeToString(java.util.Date date)
    {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
