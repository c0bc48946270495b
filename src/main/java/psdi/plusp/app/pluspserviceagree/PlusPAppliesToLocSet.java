/*
 * Set whose rows are PlusPAppliesToLoc objects, with their systemid lock and description copying.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToLocSet extends PlusPAppliesToTableSet implements PlusPAppliesToLocSetRemote
{
   public PlusPAppliesToLocSet(MboServerInterface ms) throws MXException, RemoteException
   {
      super(ms);
   }
   /**
    * Set framework hook that creates each location row.
    */
   protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
   {
      return new PlusPAppliesToLoc(ms);
   }
}
