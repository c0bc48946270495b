/*
 * Field class for a calculation calendar chosen together with calcorgid and calccalendar. Lookups
 * match the calendar by organization and calendar number. The pick list is narrowed to the chosen
 * organization when one is set. A non-null value is rejected while calcorgid is empty. Changing
 * the calendar clears calcshift, because a shift belongs to a calendar.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.calendar.FldCalNum;
import psdi.mbo.Mbo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCalcCalendar extends FldCalNum {

	private String shift;
	private String orgid;
	private String calendar;

	public PlusPFldCalcCalendar(MboValue mbv) throws MXException {
		super(mbv);
		shift = "calcshift";
		orgid = "calcorgid";
		calendar = "calccalendar";
		// Bind variables name attributes of the current record, so :calcorgid and :calccalendar
		// are read from it when the relationship is resolved.
		setRelationship("CALENDAR", "orgid=:" + orgid + " and calnum = :"
				+ calendar);

		String refs[] = {orgid, calendar};
		String targs[] = {"orgid", "calnum"};
		// The order of refs and targs must match: calcorgid feeds orgid, and calccalendar feeds
		// calnum.
		setLookupKeyMapInOrder(refs, targs);

	}

	public MboSetRemote getList() throws MXException, RemoteException {
		// With no organization, the criteria are reset to empty, so the list is not left filtered
		// by an earlier organization.
		if (!getMboValue().getMbo().isNull(orgid))
		{
			setListCriteria("orgid = :" + orgid);
		}
		else {
			setListCriteria("");
		}

		return super.getList();
	}

	public void validate() throws MXException, RemoteException {
		// Empty values skip the organization check, so the field can still be cleared without an
		// organization.
		if (!getMboValue().isNull()) {
			checkCalcOrg();
		}
		super.validate();
	}

	private void checkCalcOrg() throws MXException, RemoteException {
		if (getMboValue().getMbo().isNull(orgid)) {
			throw new MXApplicationException("sla", "orgEmpty");
		}
	}

	public void action() throws MXException, RemoteException {
		super.action();
		Mbo m = getMboValue().getMbo();
		// Clears the dependent shift after the inherited action has run.
		m.setValueNull(shift, 11L);
	}
}
