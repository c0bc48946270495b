/*
 * Supplies the CI set, whose records are PlusPCI. It also provides a routine that turns the user's
 * selected CIs into new PLUSPAPPLCI rows under another record.
 */
package psdi.plusp.app.ci;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.ci.CISet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPCISet extends CISet implements PlusPCISetRemote {
    
    public PlusPCISet(MboServerInterface mbserverinterface)
        throws MXException, RemoteException {
        super(mbserverinterface);
    }

    @Override
    protected Mbo getMboInstance(MboSet mboset)
        throws MXException, RemoteException {
        return new PlusPCI(mboset);
    }
    
    /**
     * Returns without touching appMbo when the set is empty or nothing is selected; otherwise it
     * adds one row per selected CI and sets only its cinum.
     */
    public void copyCIs(MboRemote appMbo)
        throws MXException, RemoteException {
        if(isEmpty())
            return;
        Vector selectedCIs = getSelection();
        if(selectedCIs.size() == 0)
            return;
        MboSetRemote polMboSet = appMbo.getMboSet("PLUSPAPPLCI");
        for(int ii = 0; ii < selectedCIs.size(); ii++) {
            MboRemote ciRemote = (MboRemote) selectedCIs.elementAt(ii);
            MboRemote appLCI = polMboSet.addAtEnd();
            try {
                appLCI.setValue("cinum", ciRemote.getString("cinum"), 2L);
            } catch (MXException me) {
                polMboSet.deleteAndRemove();
                addWarning(me);
            }
        }
        return;
    }
}
