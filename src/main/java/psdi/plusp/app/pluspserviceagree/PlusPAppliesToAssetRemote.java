package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * Remote view of an asset row, exposing the description copy.
 */
public interface PlusPAppliesToAssetRemote extends MboRemote
{
   /**
    * copies the description of the asset or asset type
    * @throws RemoteException
    */

   void setDescription() throws MXException, RemoteException;

}
