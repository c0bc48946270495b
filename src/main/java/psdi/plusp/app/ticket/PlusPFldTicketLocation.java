/*
 * Adds two steps after the standard location validation: the ticket's modifyLocation, then
 * resetAddressUserInput. Either of the first two steps can raise a yes/no/cancel question. The two
 * flags record which step raised it, so when validate runs again after the answer, the step that
 * already finished is not repeated.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.FldTKLoc;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPFldTicketLocation extends FldTKLoc
{

    /**
     * True after the inherited validate raised a question, false once that validate completes;
     * while it is true, modifyLocation is not called.
     */
    private boolean assetThrow;
    /**
     * True after modifyLocation raised a question; the next validate then skips the inherited
     * validation and reruns only modifyLocation, which clears it.
     */
    private boolean locThrow;
    public PlusPFldTicketLocation(psdi.mbo.MboValue mbo)
        throws MXException
    {
        super(mbo);
    }

    public void validate()
        throws MXException, RemoteException
    {
        try {
            if (!locThrow) {
                super.validate();
                assetThrow = false;
            }
        } catch (MXApplicationYesNoCancelException e) {
            assetThrow = true;
            throw e;
        }

        PlusPTicketRemote tkmbo = (PlusPTicketRemote)getMboValue().getMbo();
        try {
            if (!assetThrow) {
                tkmbo.modifyLocation();
            }
            locThrow = false;
        } catch (MXApplicationYesNoCancelException e) {
            locThrow = true;
            throw e;
        }

        // This line is reached only when neither step threw.
        tkmbo.resetAddressUserInput();
    }

    public void action()
        throws MXException, RemoteException
    {
        PlusPCustomerUtil util = new PlusPCustomerUtil(getMboValue().getMbo());
        util.changeAssetLocCi();
        super.action();
    }
}
