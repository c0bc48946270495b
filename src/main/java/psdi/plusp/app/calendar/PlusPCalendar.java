/*
 * Blocks deletion of a calendar while other records still use it, matched by calendar number and
 * organization. It runs eight queries in turn: asset, asset status, person calendar, SLA, PM, job
 * plan, location operation and work order. If any query finds a row, it raises an access error
 * whose argument names one referencing table.
 */
package psdi.plusp.app.calendar;

import java.rmi.RemoteException;

import psdi.app.calendar.Calendar;
import psdi.app.calendar.CalendarRemote;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXException;

public class PlusPCalendar extends Calendar implements CalendarRemote {

    public PlusPCalendar(MboSet ms)
        throws MXException, RemoteException {
        super(ms);
    }

    
    /**
     * Replaces the inherited delete check rather than adding to it. All eight queries run even
     * after a match, and each match overwrites params[0], so the message names the last
     * referencing table in query order. For example, a calendar used by both an asset and a work
     * order reports "workorder".
     */
    @Override
    public void canDelete()
        throws MXException, RemoteException {

        boolean referenced = false;
        // Holds the single message argument; it stays the empty string when nothing matches, but
        // in that case no error is raised.
        Object params[] = {
            ""
        };
        // Each query binds the current record's calnum and orgid through SqlFormat, typed from the
        // named object's attribute, instead of pasting the values into the clause.
        SqlFormat sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "ASSET", "calnum", getString("calnum"));
        sqlformat.setObject(2, "ASSET", "orgid", getString("orgid"));
        if(!getMboSet("$ASSET", "asset", sqlformat.format()).isEmpty()) {
            params[0] = "asset";
            referenced = true;
        }
        
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "ASSETSTATUS", "calnum", getString("calnum")); 
        sqlformat.setObject(2, "ASSETSTATUS", "orgid", getString("orgid"));
        if(!getMboSet("ASSETSTATUS", "assetstatus", sqlformat.format()).isEmpty()) {
            params[0] = "assetstatus";
            referenced = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "PERSONCAL", "calnum", getString("calnum"));
        sqlformat.setObject(2, "PERSONCAL", "orgid", getString("orgid"));
        if(!getMboSet("$PERSONCAL", "personcal", sqlformat.format()).isEmpty()) {
            params[0] = "personcal";
            referenced = true;
        }
        // SLA, PM, job plan and work order keep the calendar in a column named calendar rather
        // than calnum, so their clauses differ.
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "SLA", "calendar", getString("calnum"));
        sqlformat.setObject(2, "SLA", "orgid", getString("orgid"));
        if(!getMboSet("$SLA", "sla", sqlformat.format()).isEmpty()) {
            params[0] = "sla";
            referenced = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "PM", "calendar", getString("calnum"));
        sqlformat.setObject(2, "PM", "orgid", getString("orgid"));
        if(!getMboSet("$PM", "pm", sqlformat.format()).isEmpty()) {
            params[0] = "pm";
            referenced = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "JOBPLAN", "calendar", getString("calnum"));
        sqlformat.setObject(2, "JOBPLAN", "orgid", getString("orgid"));
        if(!getMboSet("$JOBPLAN", "jobplan", sqlformat.format()).isEmpty()) {
            params[0] = "jobplan";
            referenced = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calnum = :1 and orgid = :2");
        sqlformat.setObject(1, "LOCOPER", "calnum", getString("calnum"));
        sqlformat.setObject(2, "LOCOPER", "orgid", getString("orgid"));
        if(!getMboSet("$LOCOPER", "locoper", sqlformat.format()).isEmpty()) {
            params[0] = "locoper";
            referenced = true;
        }
        sqlformat = new SqlFormat(getUserInfo(), "calendar = :1 and orgid = :2");
        sqlformat.setObject(1, "WORKORDER", "calendar", getString("calnum"));
        sqlformat.setObject(2, "WORKORDER", "orgid", getString("orgid"));
        if(!getMboSet("$WORKORDER", "workorder", sqlformat.format()).isEmpty()) {
            params[0] = "workorder";
            referenced = true;
        }
        // With bidirectional text support on, the table name is wrapped for display in the user's
        // language before it is passed into the message.
        if(referenced && BidiUtils.isBidiEnabled()) {
            params[0] = BidiUtils.buildAndPush("", "", (String)params[0], getUserInfo().getLangCode());
        }
        if(referenced) {
            throw new MXAccessException("calendar", "cannotdeletecalendar", params);
        }
        else {
            return;
        }
    }
}
