// Stand-in for the host server's psdi.app.assetcatalog.ClassStructure: a record of CLASSSTRUCTURE, a node of the classification hierarchy.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ClassStructure extends Mbo
{
    public ClassStructure(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The CLASSUSEWITH row of the relationship that names the requesting object, or null. */
    public MboRemote getUseWith(String relName) throws MXException, RemoteException
    {
        return getMboSet(relName).getMbo(0);
    }
}
