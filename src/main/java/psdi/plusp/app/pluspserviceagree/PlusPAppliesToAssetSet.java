/*
 * Set whose rows are built as PlusPAppliesToAsset objects, so asset rows get that class's
 * read-only and description handling.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToAssetSet extends PlusPAppliesToTableSet implements PlusPAppliesToAssetSetRemote
{

    /**
     * Creates a new PlusPAppliesToAssetSet object.
     *
     * @param ms
     */
    public PlusPAppliesToAssetSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }
        /**
         * Set framework hook that creates each row object in this set.
         */
        protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPAppliesToAsset(ms);
    }
}
