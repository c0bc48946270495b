/*
 * Shift field built on the calendar shift-number base, with CalNum registered through
 * setNotAllowNullAttrs. getList rebuilds its criteria each time it is called. It lists shifts of
 * the record's organization, or of any organization when orgid is null, limited to shifts that
 * have work periods in the record's calendar.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.app.calendar.FldShiftNum;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldShift extends FldShiftNum
{

    public PlusPFldShift(MboValue mbovalue)
        throws MXException
    {
        super(mbovalue);
        setNotAllowNullAttrs(new String[] {
            "CalNum"
        });
    }

    public MboSetRemote getList()
        throws MXException, RemoteException
    {
        String calNum = getMboValue().getMbo().getString("calnum");
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("(:orgid is null or (:orgid is not null and orgid=:orgid)) ");
        if(calNum != null)
        {
            stringbuffer.append(" and shiftnum in (select shiftnum from workperiod where CALNUM = '");
            // Single quotes are doubled so that a calendar number containing one still forms a
            // valid SQL literal.
            stringbuffer.append(calNum.replace("'", "''"));
            stringbuffer.append("')");
        }
        setListCriteria(stringbuffer.toString());
        return super.getList();
    }
}
