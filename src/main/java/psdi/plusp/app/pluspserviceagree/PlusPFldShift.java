package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Shift field. Shift is looked up from the SHIFT table. The list is restricted to shifts specified in the work period
 * table for the record's calendar; an empty calendar is an error.
 */

public class PlusPFldShift extends MAXTableDomain {
  private String calendar;
  private String orgid;

  /**
   * Price schedules take the shift's organization from orgid, and other records from
   * calendarorgid.
   */
  public PlusPFldShift(MboValue mbv) throws java.rmi.RemoteException {
    super(mbv);
    String name = getMboValue().getMboValueInfo().getAttributeName();
    calendar = "calendar";

    if (!mbv.getMbo().isBasedOn("PLUSPPRICESCHED")) {
      orgid = "calendarorgid";
    }
    else {
      orgid = "orgid";
    }
    setRelationship("SHIFT", "orgid = :" + orgid + " and shiftnum = :" + name);
    String[] szLocalKeyAttribute = { "orgid", "shiftnum" };
    String[] szRemoteKeyAttribute = { orgid, "shift" };
    setLookupKeyMapInOrder(szRemoteKeyAttribute, szLocalKeyAttribute);
  }

  public MboSetRemote getList() throws MXException, java.rmi.RemoteException {
    calendar = "calendar";
    // An empty calendar clears the shift and raises an error before any list is built. Otherwise
    // only shifts with work periods in that calendar are offered.
    checkCalendar();
    if (!getMboValue().getMbo().isNull(calendar)) {
      setListCriteria("orgid=:" + orgid
        + " and shiftnum in ( select distinct shiftnum from workperiod where calnum = :" + calendar + " )");
    }
    return super.getList();
  }

  private void checkCalendar() throws MXException, java.rmi.RemoteException {
    if (getMboValue().getMbo().isNull(calendar)) {
      // Clearing first ensures that no shift stays set without a calendar.
      getMboValue().setValueNull(11); // clear the shift
      throw new MXApplicationException("pluspservprov", "calendarEmpty");
    }
  }
}
