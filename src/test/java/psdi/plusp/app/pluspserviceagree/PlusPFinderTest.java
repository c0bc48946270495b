/*
 * Tests PlusPFinder.getFilteredSA, which takes a set of agreements and a service request or work
 * order and returns the agreements that apply, in ranking order. Each test stores fields, assets,
 * locations or commodities, saves ACTIVE agreements built with sla, then builds an unsaved record
 * with record and asks matches which sanums come back. The helpers set and sla and the field USER
 * are also used by PlusPAppliesToTest.
 */
package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;

/** Matching agreements to a service request and a work order: dates, priority, conditions and ranking. */
public class PlusPFinderTest
{
    /**
     * One user opens every set here and in PlusPAppliesToTest.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * Each call opens a new set, so rows added in one are seen by another only after they are
     * saved.
     */
    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /** An SLA on the object; its other values are set before it is saved. */
    static MboRemote sla(MboSetRemote slas, String sanum, String objectName, int ranking) throws Exception
    {
        // Holds the values every agreement in these tests needs; status is left to callers, who
        // move it to ACTIVE before saving.
        MboRemote sla = slas.add();
        sla.setValue("sanum", sanum);
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", objectName);
        sla.setValue("orgid", "EAGLENA");
        sla.setValue("ranking", ranking);
        return sla;
    }

    /**
     * sanums is spliced into an in-list as already quoted text, such as "'SLA40', 'SLA41'". The
     * finder's result is mapped to sanums in the order it returns them, and the assertions read
     * that order as ranking order.
     */
    static List<String> matches(String sanums, MboRemote record) throws Exception
    {
        MboSetRemote slas = set("SLA");
        slas.setWhere("sanum in (" + sanums + ")");
        List<String> out = new ArrayList<String>();
        for (Object sla : new PlusPFinder().getFilteredSA(slas, record))
            out.add(((MboRemote) sla).getString("sanum"));
        return out;
    }

    /**
     * The record is added but never saved. An SR starts NEW and any other object WAPPR, and a null
     * reportDate leaves the date unset.
     */
    static MboRemote record(String object, Date reportDate) throws Exception
    {
        MboRemote r = set(object).add();
        r.setValue("orgid", "EAGLENA");
        r.setValue("siteid", "BEDFORD");
        r.setValue("status", object.equals("SR") ? "NEW" : "WAPPR");
        if (reportDate != null)
            r.setValue("reportdate", reportDate);
        return r;
    }

    @Test
    public void datesPriorityAndConditionsPickTheAgreementsInRankingOrder() throws Exception
    {
        MboSetRemote fields = set("PLUSPAPPLFLD");
        MboRemote field = fields.add();
        field.setValue("object", "SR");
        field.setValue("descriptivename", "Owner of the request");
        field.setValue("targetcolumn_1", "OWNER");
        fields.save();

        MboSetRemote slas = set("SLA");
        // SLA40 matches only requests whose internal priority equals 1; getMbo(0) on the next line
        // is SLA40 because it was added first.
        sla(slas, "SLA40", "SR", 2).setValue("intpriorityeval", "EQUALS");
        slas.getMbo(0).setValue("intpriorityvalue", 1);
        // SLA41 ended one day (86400000 ms) before now, so a request reported now falls outside
        // it.
        sla(slas, "SLA41", "SR", 1).setValue("enddate", new Date(System.currentTimeMillis() - 86400000L));
        MboRemote unowned = sla(slas, "SLA42", "SR", 3);
        // SLA42's one condition holds when the request's owner is null, as it is on a fresh SR.
        MboRemote condition = unowned.getMboSet("PLUSPAPPLCOND").add();
        condition.setValue("descriptivename", "Owner of the request");
        condition.setValue("evaluation", "ISNULL");
        // SLA43 is a work order agreement, so it cannot match an SR.
        sla(slas, "SLA43", "WORKORDER", 1);
        for (int i = 0; slas.getMbo(i) != null; i++)
            slas.getMbo(i).setValue("status", "ACTIVE", 11L);
        slas.save();

        MboRemote sr = record("SR", new Date());
        sr.setValue("internalpriority", 1);
        List<String> expected = new ArrayList<String>();
        expected.add("SLA40");
        expected.add("SLA42");
        // Trace: SLA40 (rank 2) matches on priority 1, SLA41 is past its end date, SLA42 (rank 3)
        // matches the null owner, SLA43 is for another object, giving [SLA40, SLA42] in ranking
        // order.
        assertEquals(expected, matches("'SLA40', 'SLA41', 'SLA42', 'SLA43'", sr));

        // a request not yet reported falls within every agreement's dates
        assertTrue(matches("'SLA41'", record("SR", null)).contains("SLA41"));
        // For a work order only SLA43 remains; SLA40 is an SR agreement.
        assertEquals("[SLA43]", matches("'SLA40', 'SLA43'", record("WORKORDER", new Date())).toString());
    }

    @Test
    public void childAssetServiceGroupAndAFieldThroughARelationshipMatch() throws Exception
    {
        MboSetRemote assets = set("ASSET");
        for (String assetnum : new String[] { "PUMP45", "PUMP46", "PUMP47" })
        {
            MboRemote asset = assets.add();
            asset.setValue("assetnum", assetnum);
            asset.setValue("siteid", "BEDFORD");
            asset.setValue("status", "OPERATING");
        }
        // PUMP46 becomes a child of PUMP45; PUMP47 has no parent.
        assets.getMbo(1).setValue("parent", "PUMP45");
        assets.save();
        MboSetRemote commodities = set("COMMODITIES");
        commodities.add().setValue("commodity", "CG45");
        commodities.save();
        MboSetRemote fields = set("PLUSPAPPLFLD");
        MboRemote field = fields.add();
        field.setValue("object", "SR");
        field.setValue("descriptivename", "Status of the asset");
        // The field reaches the asset's STATUS through the ASSET relationship from SR, so its
        // target column lies on a related record, not on the request.
        field.setValue("parent_1", "SR");
        field.setValue("relationship_1", "ASSET");
        field.setValue("child_1", "ASSET");
        field.setValue("targetcolumn_2", "STATUS");
        fields.save();
        PlusPAppliesToTest.activeSite("BEDFORD");

        MboSetRemote slas = set("SLA");
        MboRemote[] added = { sla(slas, "SLA45", "SR", 1), sla(slas, "SLA46", "SR", 2), sla(slas, "SLA47", "SR", 3),
            sla(slas, "SLA48", "SR", 4) };
        MboRemote byAsset = added[0].getMboSet("PLUSPAPPLASSET").add();
        byAsset.setValue("siteid", "BEDFORD");
        byAsset.setValue("assetnum", "PUMP45");
        // With includechildren, SLA45 also covers PUMP46 through its parent PUMP45.
        byAsset.setValue("includechildren", true);
        added[1].getMboSet("PLUSPAPPLSERV").add().setValue("commoditygroup", "CG45", 11L);
        MboRemote condition = added[2].getMboSet("PLUSPAPPLCOND").add();
        condition.setValue("descriptivename", "Status of the asset");
        condition.setValue("evaluation", "EQUALS");
        condition.setValue("value", "OPERATING");
        // SLA48 needs an internal priority of at least 1; the request sets none, so SLA48 is
        // expected to drop out.
        added[3].setValue("intpriorityeval", "GREATEROREQUAL");
        added[3].setValue("intpriorityvalue", 1);
        for (MboRemote sla : added)
            sla.setValue("status", "ACTIVE", 11L);
        slas.save();

        MboRemote sr = record("SR", new Date());
        sr.setValue("assetnum", "PUMP46");
        sr.setValue("commoditygroup", "CG45");
        // SLA45 matches by the child asset, SLA46 by commodity group CG45, SLA47 by the asset
        // status OPERATING; SLA48 fails on priority.
        assertEquals("[SLA45, SLA46, SLA47]", matches("'SLA45', 'SLA46', 'SLA47', 'SLA48'", sr).toString());
        sr.setValue("assetnum", "PUMP47");
        // PUMP47 is not under PUMP45, so SLA45 no longer matches.
        assertEquals("[]", matches("'SLA45'", sr).toString());
    }

    @Test
    public void locationChildrenOfAHierarchyAndTheLocationsSystems() throws Exception
    {
        MboSetRemote systems = set("LOCSYSTEM");
        MboRemote system = systems.add();
        system.setValue("systemid", "FS49");
        system.setValue("siteid", "BEDFORD");
        systems.save();
        MboSetRemote locations = set("LOCATIONS");
        MboSetRemote links = set("LOCHIERARCHY");
        // FL49 tops system FS49 over FL50 over FL51, each link saved in turn; FL52 is in no system
        String[] tree = { "FL49", "FL50", "FL51", "FL52" };
        for (int i = 0; i < tree.length; i++)
        {
            MboRemote loc = locations.add();
            loc.setValue("location", tree[i]);
            loc.setValue("siteid", "BEDFORD");
            loc.setValue("orgid", "EAGLENA");
            // Each location is saved before its link is added, so the link's location and parent
            // are already stored.
            locations.save();
            if (i == 3)
                continue;
            MboRemote link = links.add();
            link.setValue("location", tree[i]);
            // The first link gets no parent, which puts FL49 at the top of FS49.
            if (i > 0)
                link.setValue("parent", tree[i - 1]);
            link.setValue("systemid", "FS49");
            link.setValue("siteid", "BEDFORD");
            links.save();
        }
        PlusPAppliesToTest.activeSite("BEDFORD");

        MboSetRemote slas = set("SLA");
        MboRemote sla = sla(slas, "SLA49", "SR", 1);
        MboRemote byLocation = sla.getMboSet("PLUSPAPPLLOC").add();
        byLocation.setValue("siteid", "BEDFORD");
        byLocation.setValue("location", "FL49");
        byLocation.setValue("includechildren", true);
        // With FL49 picked, the system list holds one entry, FS49.
        assertEquals(1, byLocation.getList("systemid").count());
        byLocation.setValue("systemid", "FS49");
        sla.setValue("status", "ACTIVE", 11L);
        slas.save();

        MboRemote sr = record("SR", new Date());
        // The request's asset site is set to the same site as the locations.
        sr.setValue("assetsiteid", "BEDFORD", 11L);
        sr.setValue("location", "FL51");
        // FL51 lies two levels under FL49 in FS49, so includechildren brings it in; FL52 is in no
        // hierarchy, so it gets no agreement.
        assertEquals("[SLA49]", matches("'SLA49'", sr).toString());
        sr.setValue("location", "FL52");
        assertEquals("[]", matches("'SLA49'", sr).toString());
    }
}
