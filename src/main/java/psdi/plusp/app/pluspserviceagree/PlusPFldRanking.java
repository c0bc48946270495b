/*
 * Handles a ranking field that accepts null or any integer from 1 through 9999 inclusive.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldRanking extends MboValueAdapter {
  public PlusPFldRanking(MboValue mbv) throws MXException {
    super(mbv);
  }
  @Override
  public void validate() throws MXException, RemoteException {
    super.validate();
    MboValue value = getMboValue();
    // A null ranking is allowed and skips the range check.
    if (value.isNull()) {
      return;
    }
    // For example, 0 or 10000 throws invalidRanking, while 1 and 9999 pass.
    if (value.getInt() < 1 || value.getInt() > 9999) {
    	    throw new MXApplicationException("sla", "invalidRanking");
    }
  }
}
