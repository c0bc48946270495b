/*
 * Makes each action record in this set a PlusPAction, which runs the PLUSPAPPLRP and PLUSPAPPAGREE
 * app actions itself and passes other non-null action IDs to the base action.
 */
package psdi.plusp.common.action;

import java.rmi.RemoteException;

import psdi.common.action.ActionSet;
import psdi.common.action.ActionSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPActionSet extends ActionSet implements ActionSetRemote {
  public PlusPActionSet(MboServerInterface ms) throws MXException,RemoteException {
    super(ms);
  }

  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
  	return new PlusPAction(ms);
  }
}
