/*
 * Set of contact records; its getMboInstance factory builds members as PlusPCustContact, so rows
 * created through this set get that class's owner check and customer copy on add.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCustContactSet extends MboSet implements PlusPCustContactSetRemote
{
    public PlusPCustContactSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPCustContact(ms);
    }

 
}
