package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

/**
 * Non persistent set holding the street address details of a location's service address.
 */
public class PlusPSrvAddStreetSet extends NonPersistentMboSet implements PlusPSrvAddStreetSetRemote
{

  public PlusPSrvAddStreetSet(MboServerInterface ms) throws MXException, RemoteException
  {
    super(ms);
  }
  
  /**
   * Every row this set creates is a PlusPSrvAddStreet, so that class's init and add logic runs for
   * each new row.
   */
  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
	  return new PlusPSrvAddStreet(ms);
}
}
