/*
 * Checks a start date against the end date using the inherited validateDates, and only then runs
 * the inherited validation.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.sla.FldDatePair;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXException;

/**
 * Validates the start date against the end date.
 */


public class PlusPFldStartDate extends FldDatePair {
  
  public PlusPFldStartDate(MboValue mbv) {
    super(mbv);    
  }
  
  public void validate() throws MXException, java.rmi.RemoteException {
    // A failed check raises the invalidStartEndDate warning exception, and super.validate is
    // reached only when the dates pass.
    boolean datesValid = validateDates("startdate", "enddate", true);
    if (!datesValid) {
      throw new MXApplicationWarningException("sla", "invalidStartEndDate");
    }
    super.validate();
  }
}
