/*
 * Holds the helpers that the other SLA tests share: set opens any object's set as one fixed user,
 * sla saves a draft SLA and returns it as stored, and read fetches a row by sanum. The tests check
 * that children saved with an SLA take its number. They check that an activated SLA locks ranking
 * and refuses DRAFT, that the active status comes back as ACTIVE, that locations share asset
 * commitment types, and that asset-only and location-only rows save.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/** SLAs with their children and their status, through the server and the classes its dictionary names. */
public class PlusPSLATest
{
    /**
     * Every set in these tests is opened as this one user.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /** A saved draft SLA on the object. */
    static MboRemote sla(String sanum, String objectName) throws Exception
    {
        MboSetRemote slas = set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", sanum);
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", objectName);
        sla.setValue("orgid", "EAGLENA");
        slas.save();
        // Returns a fresh read, so callers work on the stored row and not on the row added to this
        // set.
        return read("SLA", sanum);
    }

    /**
     * Filters on sanum whatever object is named, so it fits only objects with that column; on an
     * empty set it gives whatever getMbo(0) returns.
     */
    static MboRemote read(String object, String sanum) throws Exception
    {
        MboSetRemote slas = set(object);
        slas.setWhere("sanum = '" + sanum + "'");
        return slas.getMbo(0);
    }

    @Test
    public void childrenTakeTheNumberAndStatusNeverGoesBackToDraft() throws Exception
    {
        MboRemote sla = sla("SLA10", "SR");
        assertEquals("DRAFT", sla.getString("status"));
        MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
        commitment.setValue("type", "RESPONSE");
        commitment.setValue("value", 2);
        commitment.setValue("unitofmeasure", "HOURS");
        sla.getMboSet("SLAKPI").add().setValue("kpiname", "KPI1");
        sla.getMboSet("SLACONTRACT").add().setValue("contractnum", "C1");
        sla.getThisMboSet().save();
        // The re-read shows what the save stored in each child's slanum, not just the values held
        // in memory.
        sla = read("SLA", "SLA10");
        assertEquals("SLA10", sla.getMboSet("SLACOMMITMENTS").getMbo(0).getString("slanum"));
        assertEquals("SLA10", sla.getMboSet("SLAKPI").getMbo(0).getString("slanum"));
        assertEquals("SLA10", sla.getMboSet("SLACONTRACT").getMbo(0).getString("slanum"));

        MboSetRemote change = sla.getMboSet("$change", "SLACHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();
        sla = read("SLA", "SLA10");
        assertEquals("ACTIVE", sla.getString("status"));
        // Once the SLA is active, its ranking is locked.
        assertTrue(sla.getMboValueData("ranking").isReadOnly());
        try
        {
            ((psdi.mbo.StatefulMboRemote) sla).changeStatus("DRAFT", null, null);
            fail("an active SLA went back to draft");
        }
        catch (MXException e)
        {
            assertEquals("cannotChangeStatusBackDraft", e.getErrorKey());
        }
    }

    @Test
    public void activeStatusOfSLAsIsActive() throws Exception
    {
        PlusPSLASet slas = (PlusPSLASet) set("SLA");
        // The call takes a new unsaved SLA row and must still answer ACTIVE.
        assertEquals("ACTIVE", slas.getTranslatedActiveStatus(slas.add()));
    }

    @Test
    public void locationsTakeTheCommitmentsOfAssets() throws Exception
    {
        // LOCATIONS must yield exactly the commitment types of ASSET.
        assertEquals(PlusPCommitmentTypeMap.getTypesForObject("ASSET"), PlusPCommitmentTypeMap.getTypesForObject("LOCATIONS"));
    }

    @Test
    public void assetOnlyAndLocationOnlyRowsAreSaved() throws Exception
    {
        MboRemote sla = sla("SLA11", "SR");
        // Each relationship gets a row with only one of asset or location set, and both must
        // survive the save.
        sla.getMboSet("SLAASSETLOCASSET").add().setValue("assetnum", "PUMP11");
        sla.getMboSet("SLAASSETLOCLOCATION").add().setValue("location", "LOC11");
        sla.getThisMboSet().save();
        sla = read("SLA", "SLA11");
        assertEquals("PUMP11", sla.getMboSet("SLAASSETLOCASSET").getMbo(0).getString("assetnum"));
        assertEquals("LOC11", sla.getMboSet("SLAASSETLOCLOCATION").getMbo(0).getString("location"));
    }
}
