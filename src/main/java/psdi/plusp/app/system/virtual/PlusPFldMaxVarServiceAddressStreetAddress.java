/*
 * Accepts only the exact strings REQUIRED and NODETAIL for this field. Any other value fails
 * validation with the system notvalidmaxvarvalue error, including an empty value and a value in
 * different letter case such as "required".
 */
package psdi.plusp.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldMaxVarServiceAddressStreetAddress extends MboValueAdapter
{

    public PlusPFldMaxVarServiceAddressStreetAddress(psdi.mbo.MboValue mbo)
        throws MXException
    {
        super(mbo);
    }

    public void validate()
        throws MXException, RemoteException
    {
        String strValue = getMboValue().getString();
        // The null checks send a null value to the error below rather than into a
        // NullPointerException.
        if(strValue != null && strValue.equals("REQUIRED"))
            return;
        if(strValue != null && strValue.equals("NODETAIL"))
        {
            return;
        } else
        {
            throw new MXApplicationException("system", "notvalidmaxvarvalue");
        }
    }
}
