/*
 * Validates the agreement dates together: the start may not be after the end, and the renewal must
 * fall strictly after the start. Each rule is skipped when one of its dates is null. The end-date
 * rule is checked first, so a record that breaks both rules reports the end-date error.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldStartEndDate extends MboValueAdapter
{

    public PlusPFldStartEndDate(MboValue mbovalue) throws MXException
    {
        super(mbovalue);
    }

    public void validate() throws MXException, RemoteException
    {
        MboRemote mboremote = getMboValue().getMbo();
        Date date = mboremote.getDate("startdate");
        Date date1 = mboremote.getDate("enddate");
        Date date2 = mboremote.getDate("renewaldate");
        // Start and end on the same date are allowed, unlike the renewal rule below.
        if (date != null && date1 != null && date.after(date1))
            throw new MXApplicationException("pluspservprov", "agmtEndDateBefore");
        if (date != null && date2 != null
                && (date.after(date2) || date.equals(date2)))
            throw new MXApplicationException("pluspservprov", "agmtRenewalBeforeStart");
        else
            return;
    }
}
