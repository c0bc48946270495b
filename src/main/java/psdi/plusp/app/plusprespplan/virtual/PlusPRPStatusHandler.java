/*
 * Status handler for a stateful parent record that refuses any change back to DRAFT and otherwise
 * uses the base StatusHandler checks. It applies a change by writing status and statusdate
 * straight onto the parent. The pre-change, post-change and authorization hooks do nothing.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPRPStatusHandler extends StatusHandler {
 
	/**
	 * Same object the base class receives; kept so the checks and writes below can reach the
	 * parent's fields.
	 */
	private StatefulMbo parent = null;
 
	public PlusPRPStatusHandler(StatefulMbo mbo) { 
		super(mbo); 
		this.parent = mbo;
	}

	public void preStatusChange(String oldStatus, String newStatus, Date date, String memo) throws MXException, RemoteException {
	}

	public void postStatusChange(String oldStatus, String newStatus, Date date, String memo) throws MXException, RemoteException {
	}

	public void checkStatusChangeAuthorization(String s) throws MXException, RemoteException {
	}

	public void canChangeStatus(String oldStatus, String newStatus, long accessModifier) throws MXException, RemoteException {
		
		// The requested value is first mapped through the PLUSPRPSTATUS value list, so any synonym
		// of the internal DRAFT value is refused as well.
		if ("DRAFT".equalsIgnoreCase(parent.getTranslator().toInternalString("PLUSPRPSTATUS", newStatus, parent))) {
			Object objs[] = { parent.getString("sanum") };
			if (BidiUtils.isBidiEnabled()) {
				// With bidirectional text enabled, sanum is formatted for the user's language
				// before it goes into the message.
				objs[0] = BidiUtils.buildAndPush(parent.getName(), "sanum", (String) objs[0], parent.getUserInfo().getLangCode());
			}
			throw new MXApplicationException("pluspservprov", "cannotChangeStatusBackDraft", objs);
		}
		super.canChangeStatus(oldStatus, newStatus, accessModifier);
	}

	public void changeStatus(String oldStatus, String newStatus, Date date, String memo) throws MXException, RemoteException {
		// Flag 11 skips access checks, validation and field actions, so no field rules run again
		// when these two values are set.
		parent.setValue("status", newStatus, 11L);
		parent.setValue("statusdate", date, 11L);
	}
}
