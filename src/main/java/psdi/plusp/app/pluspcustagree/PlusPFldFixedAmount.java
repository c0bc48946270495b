/*
 * Ties an agreement line's fixed amount to the transtype field on the same record. On each change
 * it climbs the owner chain to the PLUSPAGREEMENT record and reads that record's internal status.
 * Clearing the amount nulls transtype and flips its flags. A non-null amount in DRAFT, WAPPR or
 * PNDREV status applies the opposite flag settings to transtype and to this field.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

public class PlusPFldFixedAmount extends MboValueAdapter
{

    public PlusPFldFixedAmount(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbovalue = getMboValue();
        // The agreement can sit several owners above this record, so the recursive lookup is used
        // rather than a single getOwner call.
        StatefulMbo statefulmbo = (StatefulMbo)getAgreementOwner(mbovalue.getMbo());
        String status = statefulmbo.getInternalStatus();
        // The null branch runs whatever the status is: flag 128 is cleared on transtype, transtype
        // is nulled, and then flag 7 is set on it.
        if(mbovalue.isNull())
        {
            mbovalue.getMbo().setFieldFlag("transtype", 128L, false);
            mbovalue.getMbo().setValueNull("transtype", 2L);
            mbovalue.getMbo().setFieldFlag("transtype", 7L, true);
            mbovalue.setFlag(128L, false);
        } else
        if("DRAFT".equals(status) || "WAPPR".equals(status) || "PNDREV".equals(status))
        {
            // This branch is reached only with a value and one of the three listed statuses; in
            // any other status nothing is changed.
            mbovalue.getMbo().setFieldFlag("transtype", 128L, true);
            mbovalue.getMbo().setFieldFlag("transtype", 7L, false);
            mbovalue.setFlag(128L, true);
        }
    }

    /**
     * Recursive climb that starts with the record given and returns the first record based on
     * PLUSPAGREEMENT, or null when the chain ends without one.
     */
    private MboRemote getAgreementOwner(MboRemote mboremote)
        throws RemoteException
    {
        if(mboremote == null)
            return null;
        if(mboremote.isBasedOn("PLUSPAGREEMENT"))
            return mboremote;
        else
            return getAgreementOwner(mboremote.getOwner());
    }
}
