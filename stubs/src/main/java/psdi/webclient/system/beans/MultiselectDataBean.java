// Stand-in for the host server's psdi.webclient.system.beans.MultiselectDataBean: a dialog that lists records
// to pick several of.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.AssetCatalogServiceRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class MultiselectDataBean extends DataBean
{
    /** The OK: a list of attributes adds each one ticked to the specs of the app's record (its <object>SPECCLASS), of the record's classification. */
    public int execute() throws MXException, RemoteException
    {
        MboRemote owner = app.getMbo();
        if (getMboSet().isBasedOn("CLASSSPEC"))
        {
            MboSetRemote specs = owner.getMboSet(((AssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG")).getCorrectObjectName(owner) + "SPECCLASS");
            for (MboRemote attribute : getSelection())
            {
                MboRemote spec = specs.add();
                spec.setValue("assetattrid", attribute.getString("assetattrid"));
                spec.setValue("classstructureid", owner.getString("classstructureid"));
            }
        }
        return super.execute();
    }
}
