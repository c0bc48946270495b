/*
 * Validates calendarorgid against ORGANIZATION. Any change clears the dependent calendar and shift
 * values and toggles a field flag on shift according to whether an organization is set.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCalendarOrgId extends MAXTableDomain {

	public PlusPFldCalendarOrgId(MboValue mboValue) {
		super(mboValue);

		setRelationship("ORGANIZATION", "orgid=:calendarorgid");
		setLookupKeyMapInOrder(new String[] { "calendarorgid" }, new String[] { "orgid" });
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// Calendars and shifts belong to an organization, so values picked under the old
		// organization are dropped.
		getMboValue("shift").setValueNull(11L);
		getMboValue("calendar").setValueNull(11L);

		// Flag 7L on shift is on when calendarorgid is empty and off once it holds a value.
		getMboValue().getMbo().setFieldFlag("shift", 7L, getMboValue().isNull());
	}
}
