/*
 * Agreement application bean that gates two actions. REVISION fails when a revision is pending or
 * the agreement cannot be revised, and STATUS fails on the detail tabs while the current record is
 * new or has unsaved changes.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.common.StatefulAppBean;

public class PlusPAgreementBean extends StatefulAppBean
{

    public PlusPAgreementBean()
    {
    }

    public void initializeApp()
        throws MXException, RemoteException
    {
        super.initializeApp();
    }

    public int REVISION()
        throws MXException, RemoteException
    {
        // The pending-revision check comes first, so its message wins when both conditions hold.
        if (((PlusPAgreementRemote)getMbo()).isPendingRevision())
            throw new MXApplicationException("pluspservprov", "pendingrev");
        if (!((PlusPAgreementRemote)getMbo()).canRevise())
            throw new MXApplicationException("pluspservprov", "cantrevise");
        else
            return 2;
    }

    public int STATUS()
        throws MXException, RemoteException
    {
        if (!app.onListTab() && (getMbo().toBeSaved() || getMbo().toBeAdded()))
            throw new MXApplicationException("jspmessages", "cancelactionsave");
        else
            return 2;
    }
}
