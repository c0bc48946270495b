// Stand-in for the host server's psdi.app.location.FldLocOperItemNum: the item of an operating location, which
// must name an ITEM; the item's classification is taken only when it can be used with locations, else refused.
package psdi.app.location;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldLocOperItemNum extends MAXTableDomain
{
    public FldLocOperItemNum(MboValue mbv)
    {
        super(mbv);
        setRelationship("ITEM", "itemnum = :itemnum");
    }

    public void action() throws MXException, RemoteException
    {
        super.action();
        MboRemote item = getMboValue().isNull() ? null : getMboSet().getMbo(0);
        if (item == null || item.isNull("classstructureid"))
            return;
        MboRemote use = item.getMboSet("$locuse", "CLASSUSEWITH", "classstructureid = :classstructureid and objectname = 'LOCATIONS'").getMbo(0);
        if (use == null)
            throw new MXApplicationException("assetcatalog", "cannotBeUsed");
        getMboValue("classstructureid").setValue(item.getString("classstructureid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
