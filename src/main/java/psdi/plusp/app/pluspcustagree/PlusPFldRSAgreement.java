/*
 * Lookup domain over PLUSPAGREEMENT with an empty relationship clause. Choosing an agreement
 * copies its customer and orgid into the same-named fields, and validation is left to the
 * inherited table-domain logic.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldRSAgreement extends MAXTableDomain
{

    public PlusPFldRSAgreement(MboValue mbovalue) throws MXException
    {
        super(mbovalue);
        setRelationship("PLUSPAGREEMENT", "");
        String keys[] = { "customer", "orgid" };
        setLookupKeyMapInOrder(keys, keys);
    }

    public void validate() throws MXException, RemoteException
    {
        super.validate();
    }
}
