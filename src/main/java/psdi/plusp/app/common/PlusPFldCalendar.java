/*
 * Supplies the calendar lookup for whatever attribute this domain is bound to, limiting choices to
 * calendars of the record's organization. The constructor sets the list filter, the relationship
 * and the key mapping. getList refuses to open the lookup until an organization is set, and action
 * clears the dependent shift after each change.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Domain from which to pick calendar
 */
public class PlusPFldCalendar extends MAXTableDomain {

	String shift = "shift";
	String orgid = "orgid";
	String calendar;

	/**
	 *
	 * @param mbv
	 * @throws MXException
	 */
	public PlusPFldCalendar(MboValue mbv) throws MXException,RemoteException {
		super(mbv);
		// The bound attribute's name becomes the calnum side of the relationship, so the same
		// class can serve differently named calendar fields.
		calendar = this.getMboValue().getMboValueInfo().getAttributeName();
		addConditionalListWhere(orgid,"1", orgid + "=:" + orgid);
		setRelationship("CALENDAR", "calnum=:" + calendar + " and " + orgid + " = :" + orgid);
		String[] attributes = new String[] { orgid, calendar };
		setLookupKeyMapInOrder(attributes, new String[] { "orgid", "calnum" });
	}

	private void checkCalcOrg() throws MXException,RemoteException {
		if (getMboValue().getMbo().isNull(orgid)) {
			// Blanks the calendar before failing, so no value is kept while the organization is
			// empty.
			getMboValue().setValueNull(2L);
			throw new MXApplicationException("sla", "orgEmpty");
		}
	}

	/**
	 * clears the shift when the calendar changes
	 */
	public void action() throws MXException,RemoteException {
		super.action();
		getMboValue().getMbo().setValueNull(shift, 11L);
	}

	/**
	 *
	 * @return
	 * @throws MXException
	 */
	public MboSetRemote getList() throws MXException,RemoteException {
		checkCalcOrg();
		return super.getList();
	}


}
