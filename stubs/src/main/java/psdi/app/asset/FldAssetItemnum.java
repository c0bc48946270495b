// Stand-in for the host server's psdi.app.asset.FldAssetItemnum: the item of an asset, which must name an ITEM;
// the asset takes the item's classification.
package psdi.app.asset;

import java.rmi.RemoteException;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldAssetItemnum extends MAXTableDomain
{
    public FldAssetItemnum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }

    public void action() throws MXException, RemoteException
    {
        super.action();
        MboRemote item = getMboValue().isNull() ? null : getMboSet().getMbo(0);
        if (item != null && !item.isNull("classstructureid"))
        {
            getMboValue("classstructureid").setValue(item.getString("classstructureid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            getMboValue().getMbo().getMboSet("CLASSSTRUCTURE").reset();
        }
    }
}
