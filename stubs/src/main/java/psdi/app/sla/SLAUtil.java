// Stand-in for the host server's psdi.app.sla.SLAUtil: helpers of the SLA application.
package psdi.app.sla;

import psdi.mbo.MboSetInfo;

public class SLAUtil
{
    public static boolean isNull(String value)
    {
        return value == null || value.trim().length() == 0;
    }

    /** The attribute that holds a record's unique id. */
    public static String getUniqueKeyFieldName(MboSetInfo info)
    {
        return info.getUniqueIDName();
    }
}
