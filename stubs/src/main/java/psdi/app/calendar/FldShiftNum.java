// Stand-in for the host server's psdi.app.calendar.FldShiftNum: a shift field, validated against SHIFT rows
// of the record's organization; the attributes named by setNotAllowNullAttrs must be set first.
package psdi.app.calendar;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class FldShiftNum extends MAXTableDomain
{
    private String[] notAllowNullAttrs = new String[0];

    public FldShiftNum(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("SHIFT", "shiftnum = :" + mbv.getName() + " and orgid = :orgid");
    }

    public void setNotAllowNullAttrs(String[] attributes)
    {
        notAllowNullAttrs = attributes;
    }

    public void validate() throws MXException, RemoteException
    {
        for (String a : notAllowNullAttrs)
            if (!getMboValue().isNull() && getMboValue().getMbo().isNull(a))
                throw new MXApplicationException("calendar", "nullattr", new Object[] { a });
        super.validate();
    }
}
