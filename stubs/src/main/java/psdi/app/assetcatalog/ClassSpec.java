// Stand-in for the host server's psdi.app.assetcatalog.ClassSpec: a record of CLASSSPEC, an attribute of a classification.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class ClassSpec extends Mbo implements ClassSpecRemote
{
    public ClassSpec(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A spec added under a classification is one of its specs. */
    public void add() throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        if (owner != null && owner.isBasedOn("CLASSSTRUCTURE"))
            setValue("classstructureid", owner.getString("classstructureid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** A copy of this spec in the given set. */
    public MboRemote copy(MboSetRemote ms, long accessModifier) throws MXException, RemoteException
    {
        return copy(ms);
    }

    /** Adds to the set the specs of this spec's attribute that the set's owner lacks. */
    public void addOtherSpecs(MboSetRemote parent) throws MXException, RemoteException
    {
    }
}
