/*
 * Handles an escalation action field that sits two levels below a response plan. When the
 * grandparent record is a PLUSPRESPPLAN, the lookup is limited to group-type actions for the
 * direct owner's objectname. The field is made editable only while that grandparent is active or
 * new. Choosing an action while the grandparent is still unsaved is refused. When there is no such
 * grandparent, only the inherited behaviour applies.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.app.escalation.FldEscalationAction;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldEscalationAction extends FldEscalationAction {

	public PlusPFldEscalationAction(MboValue mboValue) throws RemoteException, MXException {
		super(mboValue);
		owner = getMboValue().getMbo().getOwner();
		if (owner != null) {
			// From here on, owner holds the grandparent; initValue, action and setWritable all
			// depend on this.
			owner = owner.getOwner();
			if (owner != null && owner.isBasedOn("PLUSPRESPPLAN")) {
				isResponsePlanOwned = true;
				String types = getMboValue().getMbo().getTranslator()
						.toExternalList("ACTIONTYPE", "GROUP");
				String objectName = getMboValue().getMbo().getOwner().getString(
						"objectname");
				// Example: objectname SR becomes objectname = 'SR' and type in (...), with the
				// list holding every external ACTIONTYPE value for GROUP.
				setListCriteria(
						"objectname = '" + objectName.replaceAll("'", "''") + "' and type in (" + types + ")");
			}
		}
	}

	private MboRemote owner;
	/**
	 * Stays false unless the constructor finds a PLUSPRESPPLAN grandparent; it gates both
	 * initValue and action.
	 */
	boolean isResponsePlanOwned = false;

	@Override
	public void initValue() throws MXException, RemoteException {
		super.initValue();

		if (isResponsePlanOwned) {
			setWritable();
		}
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// Thrown after the inherited action has run, so the error reaches the user only when the
		// grandparent is still to be added.
		if (isResponsePlanOwned && owner.toBeAdded()) {
			throw new MXApplicationException("pluspservprov",
					"saveBeforeAddActionGroup");
		}
	}

	private void setWritable() throws RemoteException, MXException {
		// The grandparent is treated as a PlusPServiceAgreementRemote, so isActive and toBeAdded
		// come from that interface.
		PlusPServiceAgreementRemote serviceAgreement = (PlusPServiceAgreementRemote) owner;
		// Flag 7L is set true for an active or new grandparent and false otherwise.
		getMboValue().setFlag(7L,
				serviceAgreement.isActive() || serviceAgreement.toBeAdded());
	}
}
