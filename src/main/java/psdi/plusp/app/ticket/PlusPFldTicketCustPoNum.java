/*
 * After the inherited action, pushes the new customer PO number to the ticket's children through
 * PlusPTicketUtil.updateTicketChildrenInformation under the CUSTPONUM key.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldTicketCustPoNum extends MboValueAdapter
{

    public PlusPFldTicketCustPoNum(MboValue mbo)
    {
        super(mbo);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        PlusPTicketUtil.updateTicketChildrenInformation(getMboValue().getMbo(), "CUSTPONUM", getMboValue().getString());
    }
}
