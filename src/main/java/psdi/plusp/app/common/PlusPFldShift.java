/*
 * Lookup for a shift attribute on records that carry orgid and calendar. The attribute name is
 * read at construction, so one class serves differently named shift fields. The list shows only
 * shifts that have work periods in the record's calendar, and asking for it without a calendar
 * fails.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldShift extends MAXTableDomain {
	String calendar = "calendar";
	String orgid = "orgid";
	String shift;
	

	public PlusPFldShift(MboValue mbv) throws RemoteException {
		super(mbv);
		// For an attribute named shiftnum, the relationship becomes "orgid = :orgid and shiftnum =
		// :shiftnum", and the lookup copies orgid and shiftnum back.
		shift = getMboValue().getMboValueInfo().getAttributeName();

		setRelationship("SHIFT", "orgid = :" + orgid + " and shiftnum = :" + shift);
		String[] to = new String[] { "orgid", "shiftnum" };
		String[] from = new String[] { orgid, shift };
		addConditionalListWhere(orgid, "1", "orgid=:" + orgid);
		setListCriteria("shiftnum in ( select distinct shiftnum from workperiod where calnum = :" + calendar + " )");
		setLookupKeyMapInOrder(from, to);

	}

	public MboSetRemote getList() throws MXException, RemoteException {
		checkCalendar();
		return super.getList();
	}

	private void checkCalendar() throws MXException, RemoteException {
		// The list criteria bind :calendar, so an empty calendar clears the field and throws
		// calendarEmpty before any query runs.
		if (getMboValue().getMbo().isNull(calendar)) {
			getMboValue().setValueNull(2L);
			throw new MXApplicationException("pluspservprov", "calendarEmpty");
		}
	}
}
