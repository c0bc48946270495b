package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.server.MXServer;
import psdi.server.event.EventListener;
import psdi.server.event.EventMessage;
import psdi.util.MXException;

/**
 * Event listener for the Agreements app.
 */
public class PlusPAgreeEventListener implements EventListener {
    private int subscriptionId;
    private PluspAgreeStateful agreestate = null;
    private String status = null;
    private String memo = null;
    private Date date = null;
    private String event = null;
    private long modifier = 0;
    /**
     * Wildcard topics; eventAction filters on the event object, not on the topic.
     */
    public static final String EVENT_AGREESTATUS = "maximo.pluspagreement.statuschange.*";
    public static final String EVENT_AGREERATESTATUS = "maximo.pluspratesched.statuschange.*";

    /**
     * Constructor. This registers the event listener for the given event topic.
     * @param agreestate - the stateful agreement object whose children change status
     * @param inStatus - status
     * @param inDate - change status date
     * @param inMemo - changed to be recorded in status history
     * @param inModifier - access modifier
     * @param inEvent - event topic to listen on
     * @exception MXException occurs while error in completing its operation.
     */
    public PlusPAgreeEventListener(PluspAgreeStateful agreestate, String inStatus, Date inDate, String inMemo,
                                   long inModifier, String inEvent) throws MXException, RemoteException {
        // The returned id and the topic are both needed by removeListener to unregister.
        subscriptionId = MXServer.getEventTopicTree().register(inEvent, this);
        this.agreestate = agreestate;
        status = inStatus;
        // The date is copied, so later changes to the caller's Date do not alter the status date
        // applied.
        date   = new Date(inDate.getTime());
        memo   = inMemo;
        modifier = inModifier;
        event = inEvent;
    }

    /**
     * Remove the listener.
     * @exception MXException occurs while error in completing its operation.
     *
     */
    public void removeListener() throws MXException {
        MXServer.getEventTopicTree().unregister(event, subscriptionId);
    }

    /**
     * Listener validate. Always valid.
     * @exception MXException occurs while error in completing its operation.
     *
     */
    public boolean eventValidate(EventMessage message) throws MXException {
    	return true;
    }

    /**
     * Listener action. Changes the status of the children and removes the listener.
     * @exception MXException occurs while error in completing its operation.
     */
    public void eventAction(EventMessage message) throws MXException {
        // Identity comparison: events for other objects on the same topic are ignored and the
        // listener stays registered.
        if (message.getEventObject() == agreestate) {
            try {
                agreestate.changeChildrenStatus(status, date, memo, modifier);
            } catch (RemoteException re) {
                // A RemoteException is only printed and not passed on.
                re.printStackTrace();
            } catch (MXException me) {
                throw me;
            } finally {
                // Unregistered after the first matching event, whether the change succeeded or
                // failed, so it acts once.
                removeListener();
            }
        }
    }

    /**
     * Listener action. No action.
     * @exception MXException occurs while error in completing its operation.
     */
    public void preSaveEventAction(EventMessage message) throws MXException {
    }


    /**
     * Listener action. No action.
     * @exception MXException occurs while error in completing its operation.
     */
    public void postCommitEventAction(EventMessage message) throws MXException {
    }

}
