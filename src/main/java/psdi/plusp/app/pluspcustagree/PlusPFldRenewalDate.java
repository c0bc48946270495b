/*
 * Rejects a renewal date on or before the start date of the same record, so equal dates fail too.
 * When either date is null the check is skipped, which lets a renewal date be entered before the
 * start date exists.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldRenewalDate extends MboValueAdapter
{

    public PlusPFldRenewalDate(MboValue mbovalue)
        throws MXException
    {
        super(mbovalue);
    }

    public void validate()
        throws MXException, RemoteException
    {
        MboRemote mboremote = getMboValue().getMbo();
        Date date = mboremote.getDate("startdate");
        Date date1 = mboremote.getDate("renewaldate");
        if(date != null && date1 != null && (date.after(date1) || date.equals(date1)))
            throw new MXApplicationException("pluspservprov", "agmtRenewalBeforeStart");
        else
            return;
    }
}
