/*
 * Shift field for SLA calculations that depends on calcorgid and calccalendar. The relationship
 * and the pick list both use the organization, and the list also uses the calendar. A non-null
 * shift is rejected while no calendar is chosen.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCalcShift extends MAXTableDomain {
	private String orgid;
	private String calendar;

	public PlusPFldCalcShift(MboValue v) {
		super(v);

		// The relationship binds this field's own attribute name, while the lookup map below is
		// fixed to calcshift.
		String shift = getMboValue().getMboValueInfo().getAttributeName();
		this.orgid = "calcorgid";
		this.calendar = "calccalendar";

		String refs[] = { "calcshift" };
		String targs[] = { "shiftnum" };
		setRelationship("SHIFT", "orgid = :" + orgid + " and shiftnum = :"
				+ shift);
		setLookupKeyMapInOrder(refs, targs);
	}

	public MboSetRemote getList() throws MXException, RemoteException {
		MboRemote m = getMboValue().getMbo();
		// Both values are needed. For example, org A with calendar C lists only shifts that have
		// work periods in C within A. If either is missing, the list is not filtered.
		if (!m.isNull(orgid) && !m.isNull(calendar)) {
			setListCriteria("shiftnum in ( select distinct shiftnum from workperiod where calnum = :"
					+ calendar + ") and orgid = :" + orgid);
		}
		else {
			setListCriteria("");
		}
		return super.getList();
	}

	public void validate() throws MXException, RemoteException {
		if (!getMboValue().isNull()) {
			// Blank shifts pass without a calendar. Note that this error uses the pluspservprov
			// message group rather than sla.
			checkCalendar();
		}
		super.validate();
	}

	private void checkCalendar() throws MXException, RemoteException {
		if (getMboValue().getMbo().isNull(calendar))
			throw new MXApplicationException("pluspservprov", "calendarEmpty");
	}
}
