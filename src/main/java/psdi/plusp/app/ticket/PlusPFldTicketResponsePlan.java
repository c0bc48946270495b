/*
 * Checks pluspresponseplan against PLUSPRESPPLAN by matching it to sanum. When the field is
 * initialised, it sets flag 512 on the field value.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldTicketResponsePlan extends MAXTableDomain
{

    public PlusPFldTicketResponsePlan(MboValue mbo)
    {
        super(mbo);
        setRelationship("PLUSPRESPPLAN", "sanum = :pluspresponseplan");
        String targetMapKey[] = {
            "sanum"
        };
        // A single key pair, in which pluspresponseplan supplies sanum, matching the one bind in
        // the relationship clause.
        setLookupKeyMapInOrder(new String[] {
            "pluspresponseplan"
        }, targetMapKey);
    }

    public void init()
        throws MXException, RemoteException
    {
        super.init();
        MboValue validator = getMboValue();
        validator.setFlag(512L, true);
    }
}
