/*
 * Status field class for the line status change dialog. After the standard status change handling,
 * it makes the memo field required exactly when the chosen status is DISPUTE.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.app.common.FldChangeStatus;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

public class PlusPFldLineStatusStatus extends FldChangeStatus {
    public PlusPFldLineStatusStatus(MboValue mbv)
        throws MXException, RemoteException
    {
        super(mbv);
    }

    public void action()
        throws psdi.util.MXException, java.rmi.RemoteException
    {
        super.action();

        // A cleared status leaves the memo requirement as it was.
        if(getMboValue().isNull())
            return;
        MboRemote billLine = getMboValue().getMbo().getOwner();
        if(billLine != null) {
            String statusListName = ((StatefulMbo)billLine).getStatusListName();
            String status = getMboValue().getString();
            // The displayed value is turned into its internal value through the owning bill line's
            // status list, so the DISPUTE comparison below works on the internal code.
            status = getTranslator().toInternalString(statusListName, status, billLine);
            MboValue mbv = getMboValue("memo");
            if("DISPUTE".equalsIgnoreCase(status)) {
                mbv.setRequired(true);
            } else {
                mbv.setRequired(false);
            }
        }
    }
}
