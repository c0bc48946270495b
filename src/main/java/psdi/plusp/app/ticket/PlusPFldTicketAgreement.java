package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

/**
 * Checks the ticket agreement against PLUSPAGREEMENT by organization, revision and agreement
 * number. After a change, it copies the value into the agreement attribute and sets the customer
 * field flag.
 */
public class PlusPFldTicketAgreement extends MAXTableDomain
{

    public PlusPFldTicketAgreement(psdi.mbo.MboValue mbo)
    {
        super(mbo);
        setRelationship("PLUSPAGREEMENT", "orgid=:orgid  and revisionnum=:plusprevnum and agreement=:pluspagreement");
        // The lookup maps orgid, plusprevnum and pluspagreement onto orgid, revisionnum and
        // agreement, matching the binds in the relationship clause pair by pair.
        setLookupKeyMapInOrder(new String[] {
            "orgid", "plusprevnum", "pluspagreement"
        }, new String[] {
            "orgid", "revisionnum", "agreement"
        });
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        // Copies the value with access flags 11L, so agreement ends up holding the same value as
        // this field.
        getMboValue("agreement").setValue(getMboValue().getString(), 11L);
        PlusPCustomerUtil util = new PlusPCustomerUtil(getMboValue().getMbo());
        util.setCustomerFieldFlag();
    }
}
