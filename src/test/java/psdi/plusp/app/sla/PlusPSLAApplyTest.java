/*
 * Sets up a calendar, a shift and work periods, activates SLAs through their status-change set,
 * and applies them to new service requests. Application goes either through PlusPSLASet.apply or
 * through the SLARECORDS set. The helpers activeSla, workDay, request and apply build the data
 * each test needs, and apply limits the SLA set to one sanum. The tests cover matching by object
 * name and status, and target dates computed from work periods. They also cover clearing and
 * recomputing those targets, a read-only slanum on stored records, and matching through asset and
 * classification hierarchies.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPAppliesToTest;

/** Applying SLAs to a service request: matching, SLA records and target dates from the calendar's work periods. */
public class PlusPSLAApplyTest
{
    /**
     * The format has minute precision and serves both to build work-period times and to compare
     * target dates as text, so seconds never reach an assertion.
     */
    static final SimpleDateFormat AT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Saves a draft SLA with one RESPONSE commitment of the given hours on the DAY calendar and
     * shift. It then re-reads the SLA, so the status change runs on the stored row, and activates
     * it. The returned object is the SLA read before the status change executed.
     */
    static MboRemote activeSla(String sanum, String objectName, double hours) throws Exception
    {
        MboRemote sla = PlusPSLATest.sla(sanum, objectName);
        sla.setValue("calendarorgid", "EAGLENA");
        sla.setValue("calendar", "DAY");
        sla.setValue("shift", "DAY");
        MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
        commitment.setValue("type", "RESPONSE");
        commitment.setValue("value", hours);
        commitment.setValue("unitofmeasure", "HOURS");
        sla.getThisMboSet().save();
        sla = PlusPSLATest.read("SLA", sanum);
        // The row added to the SLACHANGESTATUS set names the new status, and execute applies it to
        // the owning SLA.
        MboSetRemote change = sla.getMboSet("$change", "SLACHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();
        return sla;
    }

    /**
     * Saves one work period for the DAY calendar and shift on the given day, from 08:00 to 16:00;
     * workhours 8 matches the span between those two times.
     */
    static void workDay(String day) throws Exception
    {
        MboSetRemote periods = PlusPSLATest.set("WORKPERIOD");
        MboRemote p = periods.add();
        p.setValue("calnum", "DAY");
        p.setValue("shiftnum", "DAY");
        p.setValue("orgid", "EAGLENA");
        p.setValue("workdate", AT.parse(day + " 00:00"));
        p.setValue("starttime", AT.parse(day + " 08:00"));
        p.setValue("endtime", AT.parse(day + " 16:00"));
        p.setValue("workhours", 8);
        periods.save();
    }

    @Test
    public void responseTargetFollowsTheWorkPeriods() throws Exception
    {
        // The calendar and shift are saved before the work periods and SLAs, which refer to them
        // by calnum and shiftnum.
        MboSetRemote calendars = PlusPSLATest.set("CALENDAR");
        MboRemote cal = calendars.add();
        cal.setValue("calnum", "DAY");
        cal.setValue("orgid", "EAGLENA");
        calendars.save();
        MboSetRemote shifts = PlusPSLATest.set("SHIFT");
        MboRemote shift = shifts.add();
        shift.setValue("shiftnum", "DAY");
        shift.setValue("orgid", "EAGLENA");
        shifts.save();
        workDay("2026-03-02");
        workDay("2026-03-03");
        activeSla("SLA20", "SR", 3);
        // SLA21 is on WORKORDER, so applying to a service request must pass it over.
        activeSla("SLA21", "WORKORDER", 1);

        MboSetRemote srs = PlusPSLATest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SR20");
        sr.setValue("class", "SR");
        sr.setValue("status", "NEW");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("siteid", "BEDFORD");
        // Reported at 15:00, one hour before the first work period ends.
        sr.setValue("reportdate", AT.parse("2026-03-02 15:00"));

        PlusPSLASet slas = (PlusPSLASet) PlusPSLATest.set("SLA");
        slas.setWhere("sanum in ('SLA20', 'SLA21')");
        // The where clause admits both SLAs, but only SLA20 matches the SR object.
        assertArrayEquals(new String[] { "SLA20" }, slas.apply(sr));
        assertEquals(1, sr.getMboSet("SLARECORDS").count());
        // Worked example: a 3-hour response from 15:00 uses one hour up to 16:00, then two hours
        // from 08:00 the next work day, which gives 10:00.
        assertEquals("2026-03-03 10:00", AT.format(sr.getDate("targetstart")));

        PlusPSLARecordsSet records = (PlusPSLARecordsSet) sr.getMboSet("SLARECORDS");
        // clearTargetDates empties targetstart, and modifySLA recomputes it from the same record,
        // so the same 10:00 must come back.
        records.clearTargetDates();
        assertTrue(sr.isNull("targetstart"));
        records.modifySLA();
        assertEquals("2026-03-03 10:00", AT.format(sr.getDate("targetstart")));

        // a ticket's stored SLA record keeps its SLA; a new one is open
        srs.save();
        MboSetRemote stored = PlusPSLATest.set("SR");
        stored.setWhere("ticketid = 'SR20'");
        MboSetRemote storedRecords = stored.getMbo(0).getMboSet("SLARECORDS");
        // The record read back from the database has slanum read-only, while a row newly added to
        // the same set can still take one.
        assertTrue(storedRecords.getMbo(0).getMboValueData("slanum").isReadOnly());
        assertFalse(storedRecords.add().getMboValueData("slanum").isReadOnly());
    }

    @Test
    public void applyTakesTheActiveSLAsOfTheObjectAndModifyRunsOnTwo() throws Exception
    {
        // Three SR SLAs (two active, one draft) and one active WORKORDER SLA; only the two active
        // SR ones may be applied.
        String[][] slas = { { "SLA22", "SR", "ACTIVE" }, { "SLA23", "SR", "ACTIVE" }, { "SLA24", "WORKORDER", "ACTIVE" },
            { "SLA25", "SR", "DRAFT" } };
        for (String[] s : slas)
        {
            MboRemote sla = PlusPSLATest.sla(s[0], s[1]);
            MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
            commitment.setValue("type", "RESPONSE");
            // SLA22 gets 4 hours and the others 2, so the two applied records carry different
            // response values.
            commitment.setValue("value", s[0].equals("SLA22") ? 4 : 2);
            commitment.setValue("unitofmeasure", "HOURS");
            // The status is written directly with access flags instead of through the
            // status-change set used elsewhere.
            sla.setValue("status", s[2], 11L);
            sla.getThisMboSet().save();
        }
        MboRemote sr = PlusPSLATest.set("SR").add();
        sr.setValue("ticketid", "SR22");
        sr.setValue("class", "SR");
        sr.setValue("status", "NEW");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("reportdate", AT.parse("2026-03-04 09:00"));
        PlusPSLARecordsSet records = (PlusPSLARecordsSet) sr.getMboSet("SLARECORDS");
        // Unlike PlusPSLASet.apply with a where clause, applySLA is not limited to these SLAs, so
        // other active SR SLAs saved by other tests may also appear; the checks therefore test
        // containment, not the exact list.
        records.applySLA();
        java.util.List<String> applied = new java.util.ArrayList<String>();
        for (int i = 0; records.getMbo(i) != null; i++)
            applied.add(records.getMbo(i).getString("slanum"));
        assertTrue(applied.contains("SLA22") && applied.contains("SLA23"));
        assertFalse(applied.contains("SLA24") || applied.contains("SLA25"));
        // There is no assertion: the test passes when modifySLA runs over both records without
        // throwing.
        records.modifySLA();
    }

    /** A new service request on the asset (or none), with the classification (or none). */
    static MboRemote request(String assetnum, String classstructureid) throws Exception
    {
        // Unlike the other tickets here, no ticketid is set.
        MboRemote sr = PlusPSLATest.set("SR").add();
        sr.setValue("class", "SR");
        sr.setValue("status", "NEW");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("reportdate", AT.parse("2026-03-05 09:00"));
        // A null argument leaves the field unset, so matching rests on the other field alone.
        if (assetnum != null)
            sr.setValue("assetnum", assetnum);
        if (classstructureid != null)
            sr.setValue("classstructureid", classstructureid);
        return sr;
    }

    /**
     * Limits the SLA set to one sanum, so other active SLAs in the database cannot enter the
     * result, and returns the sanums apply picked.
     */
    static String[] apply(String sanum, MboRemote sr) throws Exception
    {
        PlusPSLASet slas = (PlusPSLASet) PlusPSLATest.set("SLA");
        slas.setWhere("sanum = '" + sanum + "'");
        return slas.apply(sr);
    }

    @Test
    public void assetSLAWithChildrenTakesAGrandchildOnly() throws Exception
    {
        MboSetRemote assets = PlusPSLATest.set("ASSET");
        String[] tree = { "TREE26", "TREE27", "TREE28", "TREE29" };
        for (int i = 0; i < tree.length; i++)
        {
            MboRemote asset = assets.add();
            asset.setValue("assetnum", tree[i]);
            asset.setValue("siteid", "BEDFORD");
            // Only entries 1 and 2 get the previous entry as parent, which makes the chain TREE26,
            // TREE27, TREE28; TREE29 has no parent.
            if (i == 1 || i == 2)
                asset.setValue("parent", tree[i - 1]);
        }
        assets.save();
        PlusPAppliesToTest.activeSite("BEDFORD");
        MboRemote sla = PlusPSLATest.sla("SLA26", "SR");
        MboRemote byAsset = sla.getMboSet("PLUSPAPPLASSET").add();
        byAsset.setValue("siteid", "BEDFORD");
        byAsset.setValue("assetnum", "TREE26");
        // includechildren lets the TREE26 row reach descendants as well as the asset itself.
        byAsset.setValue("includechildren", true);
        sla.setValue("status", "ACTIVE", 11L);
        sla.getThisMboSet().save();

        // TREE28 sits two levels below TREE26, so SLA26 applies; TREE29 is outside the tree and
        // gets an empty result.
        assertArrayEquals(new String[] { "SLA26" }, apply("SLA26", request("TREE28", null)));
        assertEquals(0, apply("SLA26", request("TREE29", null)).length);
    }

    /** Saves a classification, then one under it. */
    public static void classUnder(String parent, String child) throws Exception
    {
        // The parent is saved on its own first, so it is stored before the child that names it is
        // added.
        MboSetRemote classes = PlusPSLATest.set("CLASSSTRUCTURE");
        classes.add().setValue("classstructureid", parent);
        classes.save();
        MboRemote mbo = classes.add();
        mbo.setValue("classstructureid", child);
        mbo.setValue("parent", parent);
        classes.save();
    }

    @Test
    public void slaOfAParentClassificationAppliesToItsChildClass() throws Exception
    {
        classUnder("SLACS27P", "SLACS27C");
        MboRemote sla = PlusPSLATest.sla("SLA27", "SR");
        sla.setValue("classstructureid", "SLACS27P");
        sla.setValue("status", "ACTIVE", 11L);
        sla.getThisMboSet().save();

        // The request carries only the child class, yet the SLA set on the parent class still
        // applies.
        assertArrayEquals(new String[] { "SLA27" }, apply("SLA27", request(null, "SLACS27C")));
    }
}
