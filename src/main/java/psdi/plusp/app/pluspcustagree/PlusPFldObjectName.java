/*
 * Extends the service-agreement object-name field for customer agreements. After the inherited
 * action, it compares the entered name, ignoring case, with the external value of SALESORDER in
 * the RELRECORDCLASS domain and passes the result to setSOFieldFlags.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldObjectName extends psdi.plusp.app.pluspserviceagree.PlusPFldObjectName
{

    public PlusPFldObjectName(MboValue mbovalue) throws MXException, RemoteException
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        // The cast that follows requires the owning record to be a PlusPPriceSched.
        String salesOrderClass = getTranslator().toExternalDefaultValue("RELRECORDCLASS", "SALESORDER", null, null);
        ((PlusPPriceSched)getMboValue().getMbo()).setSOFieldFlags(getMboValue().getString().equalsIgnoreCase(salesOrderClass));
    }
}
