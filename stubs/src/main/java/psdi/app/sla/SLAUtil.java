// Stand-in for the host server's psdi.app.sla.SLAUtil: helpers of the SLA application.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.app.common.DateUtility;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.Translate;
import psdi.server.MXServer;
import psdi.server.MaxVarService;
import psdi.util.MXException;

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

    /** The object a record's object is a view of (TICKET for SR), or its own. */
    public static String getSuperType(Mbo mbo)
    {
        MboSetInfo base = ((MboSet) mbo.getThisMboSet()).getMboSetInfo().getBaseMboInfo();
        return base != null ? base.getName() : mbo.getName();
    }

    /** The date a commitment of the type sets on a ticket or a work order; null for other objects and types. */
    public static String getTargetFieldName(String objectType, MboRemote commitment, Translate translator) throws MXException, RemoteException
    {
        String type = translator.toInternalString("COMMITMENTTYPE", commitment.getString("type"), commitment);
        if ("TICKET".equals(objectType))
            return "CONTACT".equals(type) ? "targetcontactdate" : "RESPONSE".equals(type) ? "targetstart" : "RESOLUTION".equals(type) ? "targetfinish" : null;
        if ("WORKORDER".equals(objectType))
            return "RESPONSE".equals(type) ? "targstartdate" : "RESOLUTION".equals(type) ? "targcompdate" : null;
        return null;
    }

    public static boolean singleSLA(MboRemote mbo) throws MXException, RemoteException
    {
        return maxVar("APPLYSINGLESLA", mbo);
    }

    public static boolean useRanking(MboRemote mbo) throws MXException, RemoteException
    {
        return maxVar("USESLARANKING", mbo);
    }

    private static boolean maxVar(String name, MboRemote mbo) throws MXException, RemoteException
    {
        return ((MaxVarService) MXServer.getMXServer().lookup("MAXVARS")).getBoolean(name, mbo.getString("orgid"));
    }

    /** Positive where the first commitment is the more stringent: the shorter in minutes. */
    public static int compareCommitment(MboRemote first, MboRemote second, Translate translator) throws MXException, RemoteException
    {
        return Double.compare(minutes(second, translator), minutes(first, translator));
    }

    private static double minutes(MboRemote commitment, Translate translator) throws MXException, RemoteException
    {
        String uom = commitment.getString("unitofmeasure");
        return DateUtility.convertToMinutes(commitment.getDouble("value"), isNull(uom) ? uom : translator.toInternalString("SLACOMMITMENTSUOM", uom, commitment));
    }

    /** A clause leaving out the values that the set's records hold in setAttribute; empty for an empty set. */
    public static String buildExcludingWhere(String attribute, String setAttribute, MboSetRemote set) throws MXException, RemoteException
    {
        StringBuilder values = new StringBuilder();
        for (int i = 0; set.getMbo(i) != null; i++)
            if (!set.getMbo(i).toBeDeleted())
                values.append(values.length() == 0 ? "" : ",").append('\'').append(set.getMbo(i).getString(setAttribute).replace("'", "''")).append('\'');
        return values.length() == 0 ? "" : attribute + " not in (" + values + ")";
    }

    public static String getInPhrase(String attribute, String list)
    {
        return attribute + " in (" + list + ")";
    }
}
