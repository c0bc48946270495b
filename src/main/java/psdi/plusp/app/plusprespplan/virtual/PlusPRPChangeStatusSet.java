/*
 * Non-persistent set that hooks the inherited ChangeStatusSet flow for PLUSPRESPPLAN records. It
 * creates PlusPRPChangeStatus rows to hold the user's input, loads the target records by sanum,
 * and passes the chosen status, change date and memo to each loaded record's changeStatus.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.util.MXException;

public class PlusPRPChangeStatusSet extends ChangeStatusSet implements PlusPRPChangeStatusSetRemote {
  private boolean deactivateEsc = false;

  public PlusPRPChangeStatusSet(MboServerInterface ms) throws MXException, RemoteException {
    super(ms); 
  }

  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
    return new PlusPRPChangeStatus(ms);
  }

  protected MboSetRemote getMboIntoSet(MboRemote mr) throws MXException, RemoteException {
    MboSetRemote ms = this.getMboServer().getMboSet("PLUSPRESPPLAN", this.getUserInfo());
    // SqlFormat binds :sanum from the given record, so only PLUSPRESPPLAN rows with that same
    // sanum are loaded, not the whole table.
    ms.setWhere((new SqlFormat(mr, "sanum = :sanum")).format());
    return ms;
  }

  protected void changeMboStatus(MboRemote mr, MboRemote wornr) throws MXException, RemoteException {
    // The cast below needs every loaded record to implement PlusPResponsePlanRemote; status,
    // changedate and memo are all read from the dialog row.
    String newStatus = wornr.getString("status");
    ((PlusPResponsePlanRemote) mr).changeStatus(newStatus, wornr.getDate("changedate"), wornr.getString("memo"));
  }
}
