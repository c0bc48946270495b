// Stand-in for the host server's psdi.app.sla.SLA: a record of SLA, its status in SLASTATUS; while active its
// fields are read-only.
package psdi.app.sla;

import java.rmi.RemoteException;
import java.util.Iterator;

import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public abstract class SLA extends StatefulMbo implements SLARemote
{
    public SLA(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A stored SLA's fields follow its status. */
    public void init() throws MXException
    {
        super.init();
        try
        {
            enableFields(null);
        }
        catch (RemoteException e)
        {
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    /** A new SLA is a draft. */
    public void add() throws MXException, RemoteException
    {
        setValue("status", getTranslator().toExternalDefaultValue("SLASTATUS", "DRAFT", this), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    public String getStatusListName()
    {
        return "SLASTATUS";
    }

    protected StatusHandler getStatusHandler()
    {
        return new SLAStatusHandler(this);
    }

    /** The stand-in keeps no status history of SLAs. */
    protected MboSetRemote getStatusHistory() throws MXException, RemoteException
    {
        return null;
    }

    /** What follows a status change set by the handler; the stand-in has no more to do. */
    public void changeStatus(String newStatus, boolean memoOnly) throws MXException, RemoteException
    {
    }

    public boolean isActive() throws MXException, RemoteException
    {
        return "ACTIVE".equals(getInternalStatus());
    }

    /** Every persistent field but the status and the excluded one is read-only while the SLA is active. */
    public void enableFields(String excluded) throws MXException, RemoteException
    {
        boolean active = isActive();
        for (Iterator<MboValueInfo> it = getMboSetInfo().getAttributes(); it.hasNext();)
        {
            MboValueInfo info = it.next();
            String name = info.getAttributeName();
            if (info.isPersistent() && !name.equalsIgnoreCase("status") && !name.equalsIgnoreCase(excluded))
                setFieldFlag(name, READONLY, active);
        }
    }

    /** The SLA's condition must run as a where clause on its object. */
    public void validateCriteria() throws MXException, RemoteException
    {
        if (!isNull("condition"))
            getMboSet("$validatecriteria", getString("objectname"), getString("condition")).count();
    }

    /** The escalation's condition must run as a where clause on its object. */
    public void validateEscalation() throws MXException, RemoteException
    {
        MboSetRemote escalations = getMboSet("ESCALATION");
        for (int i = 0; escalations.getMbo(i) != null; i++)
        {
            MboSetRemote check = getMboSet("$validateescalation", escalations.getMbo(i).getString("objectname"),
                escalations.getMbo(i).isNull("condition") ? "1=1" : escalations.getMbo(i).getString("condition"));
            check.count();
        }
    }
}
