/*
 * Incident record that adds PlusP ticket behaviour on top of the standard incident by delegating
 * to a PlusPTicketUtil bound to this record. The init, add, delete, undelete and duplicate hooks
 * run the parent logic first and then the helper. Address, billing and pricing calls go straight
 * to the helper, with message keys for incidents. The helper also decides whether key propagation
 * happens and can add fields to skip when copying.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.Incident;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class PlusPIncident extends Incident implements PlusPTicketRemote
{

    /**
     * Created in the constructor and kept for the record's lifetime, so every delegated call
     * shares one helper tied to this incident.
     */
    private PlusPTicketUtil ticketUtil;

    public PlusPIncident(MboSet mbos)
        throws MXException, RemoteException
    {
        super(mbos);
        ticketUtil = new PlusPTicketUtil(this);
    }

    public void init()
        throws MXException
    {
        super.init();
        // Parent init runs first, so the helper works on the record after standard initialisation.
        ticketUtil.init();
    }

    public void add()
        throws MXException, RemoteException
    {
        super.add();
        ticketUtil.add();
    }

    public void delete(long accessModifier)
        throws MXException, RemoteException
    {
        super.delete(accessModifier);
        // The helper's delete runs only after the parent delete has returned without throwing, and
        // it receives the same access modifier.
        ticketUtil.delete(accessModifier);
    }

    public void undelete()
        throws MXException, RemoteException
    {
        super.undelete();
        ticketUtil.undelete();
    }

    public boolean warnAssociatedWithBillBatch()
        throws RemoteException, MXException
    {
        // Returns the helper's answer unchanged and passes the incident key so the helper can pick
        // a message specific to incidents.
        return ticketUtil.warnAssociatedWithBillBatch(MSG_ASSOCIATE_WITH_BILL_BATCH);
    }

    public void modifyLocation()
        throws RemoteException, MXException
    {
        ticketUtil.modifyLocation();
    }

    public void resetAddressUserInput()
        throws RemoteException
    {
        ticketUtil.resetAddressUserInput();
    }

    public void setStreetAddress()
        throws MXException, RemoteException
    {
        ticketUtil.setStreetAddress();
    }

    public boolean isClosed()
        throws RemoteException, MXException
    {
        return ticketUtil.isClosed();
    }

    public void calculateTotals()
        throws MXException, RemoteException
    {
        // Uses the static helper with both boolean options set to true rather than the instance
        // held in ticketUtil.
        PlusPTicketUtil.calculateTotals(this, true, true);
    }

    public boolean removePS()
        throws RemoteException, MXException
    {
        // Passes the incident already-billed key and returns the helper's result as is.
        return ticketUtil.removePS(MSG_ALREADY_BILLED);
    }

    public void recalculatePrices(MboRemote productSet)
        throws RemoteException, MXException
    {
        ticketUtil.recalculatePrices(productSet);
    }

    public void propagateKeyValue(String attrName, String value)
        throws MXException, RemoteException
    {
        // When the helper refuses, the parent propagation is not called at all, so nothing is
        // propagated.
        if(ticketUtil.allowPropagateKeyValue())
            super.propagateKeyValue(attrName, value);
    }

    public MboRemote duplicate()
        throws MXException, RemoteException
    {
        MboRemote newMbo = super.duplicate();
        // The parent makes the copy first; the helper then adds extra records to that copy, which
        // is returned.
        ticketUtil.duplicateExtraMbos(newMbo);
        return newMbo;
    }

    protected boolean skipCopyField(MboValueInfo mvi)
        throws RemoteException, MXException
    {
        // A field is skipped if the parent skips it; otherwise the helper decides. The helper can
        // therefore add skips but never undo one made by the parent.
        boolean skip = super.skipCopyField(mvi);
        if(!skip)
            return ticketUtil.skipCopyField(mvi);
        else
            return skip;
    }

    // Message keys
    static final String MSG_ASSOCIATE_WITH_BILL_BATCH = "incidentAssociateWithBillBatch";
    /**
     * Used by removePS, while the bill-batch key above is used by warnAssociatedWithBillBatch.
     */
    static final String MSG_ALREADY_BILLED = "incidentAlreadyBilled";
}
