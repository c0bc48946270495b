package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.sla.FldDatePair;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXException;

public class PlusPFldEndDate extends FldDatePair
{

  public PlusPFldEndDate(MboValue mbo)
  {
    super(mbo);
  }

  /**
   * Validate start date must not be later than end date
   *
   * @exception MXException
   * @exception RemoteException
   */
  public void validate()
    throws MXException, RemoteException
  {
    if(!super.validateDates("enddate", "startdate", false))
    {
      throw new MXApplicationWarningException("sla", "invalidStartEndDate");
    } else
    {
      super.validate();
      return;
    }
  }
}
