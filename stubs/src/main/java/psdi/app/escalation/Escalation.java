// Stand-in for the host server's psdi.app.escalation.Escalation: a record of ESCALATION, run by a cron task
// instance of the ESCALATION cron task.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.app.system.CrontaskInstanceSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class Escalation extends Mbo implements EscalationRemote
{
    public Escalation(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    public boolean isEscalationActive() throws MXException, RemoteException
    {
        return getBoolean("active");
    }

    /** Frees the active flag of an escalation that another record runs. */
    protected void setReleaseActiveReadOnly() throws MXException, RemoteException
    {
        setFieldFlag("active", READONLY, false);
    }

    protected boolean isCronCreated() throws MXException, RemoteException
    {
        return !isNull("instancename");
    }

    /** Adds the escalation's instance, inactive, to the cron task's instances and saves it. */
    protected void createCronTaskInstance(CrontaskInstanceSetRemote instances) throws MXException, RemoteException
    {
        MboRemote instance = instances.add();
        instance.setValue("crontaskname", "ESCALATION", NOACCESSCHECK);
        instance.setValue("instancename", "ESC" + getString("escalation"), NOACCESSCHECK);
        instance.setValue("active", false, NOACCESSCHECK);
        instances.save();
    }

    public void activateCronTaskInstance() throws MXException, RemoteException
    {
    }

    /** Sets the escalation's cron task instance inactive. */
    public void deactivateCronTaskInstance() throws MXException, RemoteException
    {
        if (isCronCreated())
            getMboSet("$crontaskinstance", "CRONTASKINSTANCE", "crontaskname = 'ESCALATION' and instancename = :instancename").getMbo(0).setValue("active", false, NOACCESSCHECK);
    }
}
