/*
 * Extends the CI record so its customer associations under PLUSPCUSTASSOC follow it: duplicating
 * copies them into the new CI's set, and deleting or undeleting the CI marks or unmarks all of
 * them.
 */
package psdi.plusp.app.ci;

import java.rmi.RemoteException;

import psdi.app.ci.CI;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCI extends CI implements PlusPCIRemote {

    public PlusPCI(MboSet mboset)
        throws MXException, RemoteException {
        super(mboset);
    }

    @Override
    public MboRemote duplicate()
        throws MXException, RemoteException {
        MboRemote mboRemote = super.duplicate();
        getMboSet("PLUSPCUSTASSOC").copy(mboRemote.getMboSet("PLUSPCUSTASSOC"));
        return mboRemote;
    }

    @Override
    public void delete(long accessModifier)
        throws MXException, RemoteException {
        // The associations are deleted with the same access modifier the caller passed.
        super.delete(accessModifier);
        getMboSet("PLUSPCUSTASSOC").deleteAll(accessModifier);
    }

    @Override
    public void undelete()
        throws MXException, RemoteException {
        super.undelete();
        getMboSet("PLUSPCUSTASSOC").undeleteAll();
    }
}
