/*
 * Reuses the service-address action, so a geocode edit first updates the address-changed flag. It
 * then pushes the new geocode to the ticket's children under the GEOCODE key.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldTicketGeoCode extends PlusPFldServiceAddress
{

    public PlusPFldTicketGeoCode(MboValue mbo)
    {
        super(mbo);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        PlusPTicketUtil.updateTicketChildrenInformation(getMboValue().getMbo(), "GEOCODE", getMboValue().getString());
    }
}
