/*
 * Remote view of PlusPServRecTrans that exposes setPriceRecalculated, which controls whether save
 * re-prices.
 */
package psdi.plusp.app.labor;

import java.rmi.RemoteException;

import psdi.app.labor.ServRecTransRemote;

public interface PlusPServRecTransRemote extends ServRecTransRemote
{
  void setPriceRecalculated(boolean value) throws RemoteException;
}
