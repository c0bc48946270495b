package psdi.plusp.app.calendar;

import java.rmi.RemoteException;

import psdi.app.calendar.Calendar;
import psdi.app.calendar.CalendarRemote;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXException;

/**
 * Calendar whose delete is blocked while assets, asset status rows, person calendars, SLAs, PMs,
 * job plans, location operations or work orders in the same organization still refer to it.
 */
public class PlusPCalendar extends Calendar implements CalendarRemote {

    public PlusPCalendar(MboSet ms)
        throws MXException, RemoteException {
        super(ms);
    }

    
    /**
     * Every check runs even after a match, so the error names the last referencing table in this
     * order: asset, assetstatus, personcal, sla, pm, jobplan, locoper, workorder.
     */
    @Override
    public void canDelete()
        throws MXException, RemoteException {

        boolean flag = false;
        Object aobj[] = {
            ""
        };
        SqlFormat sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "ASSET", "calnum", getString("calnum"));
        sqlformat.setObject(2, "ASSET", "orgid", getString("orgid"));
        if(!getMboSet("$ASSET", "asset", sqlformat.format()).isEmpty()) {
            aobj[0] = "asset";
            flag = true;
        }
        
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "ASSETSTATUS", "calnum", getString("calnum")); 
        sqlformat.setObject(2, "ASSETSTATUS", "orgid", getString("orgid"));
        if(!getMboSet("ASSETSTATUS", "assetstatus", sqlformat.format()).isEmpty()) {
            aobj[0] = "assetstatus";
            flag = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "PERSONCAL", "calnum", getString("calnum"));
        sqlformat.setObject(2, "PERSONCAL", "orgid", getString("orgid"));
        if(!getMboSet("$PERSONCAL", "personcal", sqlformat.format()).isEmpty()) {
            aobj[0] = "personcal";
            flag = true;
        }
        // SLA, PM, JOBPLAN and WORKORDER hold the calendar in a column named "calendar" rather
        // than "calnum", but it is still matched against this calnum.
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "SLA", "calendar", getString("calnum"));
        sqlformat.setObject(2, "SLA", "orgid", getString("orgid"));
        if(!getMboSet("$SLA", "sla", sqlformat.format()).isEmpty()) {
            aobj[0] = "sla";
            flag = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "PM", "calendar", getString("calnum"));
        sqlformat.setObject(2, "PM", "orgid", getString("orgid"));
        if(!getMboSet("$PM", "pm", sqlformat.format()).isEmpty()) {
            aobj[0] = "pm";
            flag = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "JOBPLAN", "calendar", getString("calnum"));
        sqlformat.setObject(2, "JOBPLAN", "orgid", getString("orgid"));
        if(!getMboSet("$JOBPLAN", "jobplan", sqlformat.format()).isEmpty()) {
            aobj[0] = "jobplan";
            flag = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "LOCOPER", "calnum", getString("calnum"));
        sqlformat.setObject(2, "LOCOPER", "orgid", getString("orgid"));
        if(!getMboSet("$LOCOPER", "locoper", sqlformat.format()).isEmpty()) {
            aobj[0] = "locoper";
            flag = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "WORKORDER", "calendar", getString("calnum"));
        sqlformat.setObject(2, "WORKORDER", "orgid", getString("orgid"));
        if(!getMboSet("$WORKORDER", "workorder", sqlformat.format()).isEmpty()) {
            aobj[0] = "workorder";
            flag = true;
        }
        // The table name is wrapped for bidirectional text only when there is one to report.
        if(flag && BidiUtils.isBidiEnabled()) {
            aobj[0] = BidiUtils.buildAndPush("", "", (String)aobj[0], getUserInfo().getLangCode());
        }
        if(flag) {
            throw new MXAccessException("calendar", "cannotdeletecalendar", aobj);
        }
        else {
            return;
        }
    }
}
