/*
 * SLA record row that, during init and only under a TICKET-based owner, clears flag 7 on SLANUM
 * for new rows and sets it on saved rows. PlusPSLA uses the same flag to make fields non-editable.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLARecords;
import psdi.app.sla.SLARecordsRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLARecords extends SLARecords implements SLARecordsRemote {
    public PlusPSLARecords(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void init() throws MXException{

        super.init();

        MboRemote owner = this.getOwner();

        // Rows without an owner, or whose owner is not based on TICKET, keep the flags set by the
        // base init.
        if(owner != null)
        {
            try
            {
                if(owner.isBasedOn("TICKET"))
                {
                    if(this.isNew())
                    {
                        this.setFieldFlag("SLANUM", 7L, false);
                    }
                    else
                    {
                        this.setFieldFlag("SLANUM", 7L, true);
                    }
                }
            }
            catch(RemoteException ex)
            {
                // A RemoteException from the owner check is only printed, so init still completes
                // without the flag change.
                ex.printStackTrace();
            }
        }

    }

}
