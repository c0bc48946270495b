/*
 * Row with no behavior beyond PlusPAppliesToTable, exposed through PlusPAppliesToServiceRemote.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToCI extends PlusPAppliesToTable implements PlusPAppliesToServiceRemote
{

   public PlusPAppliesToCI(MboSet mboset) throws MXException, RemoteException
   {
      super(mboset);
   }

}
