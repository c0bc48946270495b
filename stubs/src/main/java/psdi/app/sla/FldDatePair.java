// Stand-in for the host server's psdi.app.sla.FldDatePair: a date of a start and end date pair.
package psdi.app.sla;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboValue;
import psdi.util.MXException;
import psdi.mbo.MboValueAdapter;

public class FldDatePair extends MboValueAdapter
{
    public FldDatePair(MboValue mbv)
    {
        super(mbv);
    }

    /** False where both dates are set and the first comes after the second (before it, when not startFirst). */
    public boolean validateDates(String first, String second, boolean startFirst) throws MXException, RemoteException
    {
        Date a = getMboValue().getMbo().getDate(first);
        Date b = getMboValue().getMbo().getDate(second);
        if (a == null || b == null)
            return true;
        return startFirst ? !a.after(b) : !a.before(b);
    }
}
