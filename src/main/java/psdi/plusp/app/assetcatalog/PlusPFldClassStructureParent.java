/*
 * Checks a classification's parent choice: after the base checks, a global classification may not
 * take a non-global parent.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldClassStructureParent;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldClassStructureParent extends FldClassStructureParent
{


    public PlusPFldClassStructureParent(MboValue mv)
        throws MXException, RemoteException
    {
        super(mv);
    }

    public void validate() throws MXException, RemoteException
    {
        super.validate();
        // The first record of this field's related set is the chosen parent; when it is missing,
        // only the base validation applies.
        MboRemote parent = getMboSet().getMbo(0);
        if(parent != null)
        {
            boolean globalChild = getMboValue().getMbo().getBoolean("PLUSPISGLOBAL");
            boolean globalParent = parent.getBoolean("PLUSPISGLOBAL");
            if(globalChild && !globalParent)
                throw new MXApplicationException("pluspclas", "parentMustBeGlobal");
        }   
    }

}
