// Stand-in for the host server's psdi.app.ticket.Ticket: a record of TICKET.
package psdi.app.ticket;

import java.rmi.RemoteException;

import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

public class Ticket extends StatefulMbo implements TicketRemote
{
    public Ticket(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new ticket starts NEW; one made as an SR, INCIDENT or PROBLEM takes that class. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        setValue("status", getTranslator().toExternalDefaultValue("TKSTATUS", "NEW", this), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        if (!getName().equals("TICKET"))
            setValue("class", getTranslator().toExternalDefaultValue("TKCLASS", getName(), this), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** A copy is a new ticket: it takes no number from its source. */
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
    {
        return mvi.getName().equals("TICKETID") || super.skipCopyField(mvi);
    }

    /** A stored closed ticket is history: read-only until editHistory. */
    public void init() throws MXException
    {
        super.init();
        try
        {
            if (!toBeAdded() && "CLOSED".equals(getInternalStatus()))
                setFlag(READONLY, true);
        }
        catch (RemoteException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Lets a record kept as history be edited: its values stop being read-only. */
    public void editHistory() throws MXException, RemoteException
    {
        setFlag(READONLY, false);
        inEditHistory = true;
    }

    private boolean inEditHistory;

    /** True once the record kept as history is being edited. */
    public boolean isTicketInEditHist() throws RemoteException
    {
        return inEditHistory;
    }

    public String getStatusListName()
    {
        return "TKSTATUS";
    }

    protected MboSetRemote getStatusHistory() throws MXException, RemoteException
    {
        return getMboSet("TKSTATUS");
    }

    /** The status and its date are set on the record itself. */
    protected StatusHandler getStatusHandler()
    {
        return new StatusHandler(this)
        {
            public void changeStatus(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
            {
                getMbo().setValue("status", newStatus, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                getMbo().setValue("statusdate", statusDate, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            }

            /** The history row just added (the first of its set) takes the record's keys, the status and its date. */
            public void postStatusChange(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
            {
                MboRemote row = getMbo().getMboSet("TKSTATUS").getMbo(0);
                row.setValue("ticketid", getMbo().getString("ticketid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("class", getMbo().getString("class"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("status", newStatus, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("changedate", statusDate, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            }
        };
    }

    /** The ticket takes the template's number. */
    public void applyTemplate(TKTemplateRemote template) throws MXException, RemoteException
    {
        setValue("templateid", template.getString("templateid"), NOACCESSCHECK);
    }
}
