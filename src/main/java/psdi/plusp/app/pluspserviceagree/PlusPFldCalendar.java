package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.calendar.FldCalNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Calendar field looked up within the calendar organization. Changing the calendar clears the shift.
 */
public class PlusPFldCalendar extends FldCalNum
{
  private String shift = "shift"; // constant shift
  private String orgid = "calendarorgid"; // constant orgid

  /**
   * Constructor used to access mbo.
   *
   * @param anMboValue
   */
  public PlusPFldCalendar(MboValue anMboValue) throws MXException,
    RemoteException
  {
    super(anMboValue);
    final String[] localkeys = { orgid, "calendar" };
    clearConditionalListWhere();
    addConditionalListWhere(orgid, "1", "orgid" + "=:" + orgid);

    setRelationship("CALENDAR", "calnum=:" + localkeys[1] + " and orgid"
      + " = :" + orgid);

    setLookupKeyMapInOrder(localkeys,
      new String[] { "orgid", "calnum" });
  }

  /**
   * Check the calendar organization when a value is set, then invoke super.
   */

  public void validate() throws MXException, RemoteException
  {
    if (!getMboValue().isNull())
      checkCalcOrg();

    super.validate();
  }

  /**
   * Check if org is empty else throw exception.
   */

  private void checkCalcOrg() throws MXException, RemoteException
  {
    final MboRemote mboremote = getMboValue().getMbo();

    if (mboremote.isNull(orgid))
      throw new MXApplicationException("sla", "orgEmpty");

  }

  /**
   * Invoke super and clear the shift.
   */

  public void action() throws MXException, RemoteException
  {
    super.action();

    final MboRemote mboremote = getMboValue().getMbo();

    mboremote.setValueNull(shift, 11L);
  }

  public MboSetRemote getList() throws MXException, RemoteException
  {

    return super.getList();
  }
}
