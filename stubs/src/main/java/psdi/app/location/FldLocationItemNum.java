// Stand-in for the host server's psdi.app.location.FldLocationItemNum: the item of a location, which must name an
// ITEM; the location takes the item's classification and refuses one that can't be used with locations.
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.app.assetcatalog.ClassStructure;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldLocationItemNum extends MAXTableDomain
{
    public FldLocationItemNum(MboValue mbv)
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
        Mbo location = getMboValue().getMbo();
        getMboValue("classstructureid").setValue(item.getString("classstructureid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        location.getMboSet("CLASSSTRUCTURE").reset();
        ClassStructure classStructure = (ClassStructure) location.getMboSet("CLASSSTRUCTURE").getMbo(0);
        if (classStructure != null && classStructure.getUseWith(location.getName()) == null)
            throw new MXApplicationException("assetcatalog", "cannotBeUsed");
    }
}
