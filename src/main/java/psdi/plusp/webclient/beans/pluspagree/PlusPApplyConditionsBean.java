/*
 * Edits the applies-to conditions of a price schedule as rows grouped by and/or. newRow, newGroup
 * and newSubGroup add a row through the inherited addrow check, let the new condition record set
 * itself up, and flag the table for a redraw. newRow and newGroup first check the previous row's
 * ingroupandor value, and pluspaddrow only adds the very first row.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPAppliesToCondRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.webclient.system.controller.WebClientEvent;

public class PlusPApplyConditionsBean extends PlusPPriceSchedCustAgreeBean
{
	public PlusPApplyConditionsBean() {
	}

	public int newRow() throws MXException, RemoteException {
		int lastIndex = getLastFetchIndex();
		MboRemote lastMbo = getMbo(lastIndex);
		if (lastMbo != null) {
			String groupAndOr = lastMbo.getString("ingroupandor");
			// A normal row needs an and/or value on the row before it, unless that row has
			// subgroupnum set; the message gives a one-based row number, so a last index of 2 is
			// reported as row 3.
			if (!lastMbo.getBoolean("subgroupnum")
					&& (groupAndOr == null || groupAndOr.trim().equals(""))) {
				Object params[] = { String.valueOf(lastIndex + 1) };
				if (BidiUtils.isBidiEnabled())
					params[0] = BidiUtils
							.buildAndPush(
									"",
									"",
									(String) params[0],
									MXSession.getSession().getUserInfo()
											.getLangCode());
				throw new MXApplicationException("pluspservprov",
						"condInGroupShouldNotBlank", params);
			}
		}
		MboRemote mbo = this.getMbo();
		if (mbo != null) {
			MboRemote owner = mbo.getOwner();
			// No rows may be added while the owning service agreement is active; the message key
			// includes the owner's object name.
			if (owner != null && ((PlusPServiceAgreementRemote) owner).isActive()) {
				throw new MXApplicationException("pluspservprov",
						"cannotAddRow" + owner.getName() + "Active");
			}
		}
		this.addrow();
		PlusPAppliesToCondRemote plusppstats = (PlusPAppliesToCondRemote) getMbo(getLastFetchIndex());
		plusppstats.newRow();
		refreshConditions();
		return 1;
	}

	public int newGroup() throws MXException, RemoteException {
		int lastIndex = getLastFetchIndex();
		MboRemote lastMbo = getMbo(lastIndex);
		String groupAndOr = lastMbo == null ? null : lastMbo.getString("ingroupandor");
		// The opposite of newRow: a group may only start after a row whose ingroupandor is blank,
		// and with no last row the check passes.
		if (groupAndOr != null && !groupAndOr.trim().equals("")) {
			Object params[] = { String.valueOf(lastIndex + 1) };
			if (BidiUtils.isBidiEnabled())
				params[0] = BidiUtils.buildAndPush("", "", (String) params[0],
						MXSession.getSession().getUserInfo().getLangCode());
			throw new MXApplicationException("pluspservprov",
					"condInGroupShouldBlank", params);
		} else {
			addrow();
			PlusPAppliesToCondRemote plusppstats = (PlusPAppliesToCondRemote) getMbo(getLastFetchIndex());
			plusppstats.newGroup();
			refreshConditions();
			return 1;
		}
	}

	public int newSubGroup() throws MXException, RemoteException {
		getLastFetchIndex();
		addrow();
		PlusPAppliesToCondRemote ppstats = (PlusPAppliesToCondRemote) getMbo(getLastFetchIndex());
		ppstats.newSubGroup();
		refreshConditions();
		return 1;
	}

	private void refreshConditions() {
		// Marks the table state and fires a data change so the condition rows redraw.
		tableStateFlags.setFlag(1024L, true);
		fireDataChangedEvent();
	}

    public int pluspaddrow()
        throws MXException, RemoteException
    {
        // Only the first row may be added this way; later rows are refused in favor of newRow and
        // the group actions.
        if (count() <= 0)
            return super.addrow();
        else
            throw new MXApplicationException("pluspservprov", "useNewRowButton");
    }

	public int toggletablestate() throws MXException {
		// Flips the table state flag and queues a refresh of the current event handler so the
		// table redraws in its new state.
		tableStateFlags.setFlag(1L, !tableStateFlags.isFlagSet(1L));
		clientSession.queueEvent(new WebClientEvent("refresh", clientSession
				.getCurrentEventHandler().getId(),
				clientSession.getCurrentEvent(), clientSession));
		return 1;
	}
}
