/*
 * Set that builds PlusPAppliesToCI rows but is typed by the service set remote interface, so
 * remote callers see a service set.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToCISet extends PlusPAppliesToTableSet implements PlusPAppliesToServiceSetRemote
{

   public PlusPAppliesToCISet(MboServerInterface ms) throws MXException, RemoteException
   {
      super(ms);
   }

   /**
    * Each new row in this set is a PlusPAppliesToCI.
    */
   protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
   {
      return new PlusPAppliesToCI(ms);
   }
}
