/*
 * Covers the customer security conditions and how a group's customer access limits what its users
 * read. generate builds the per-object conditions once; the other tests and other classes call it
 * first. group, user and asset save fixture rows, and assetsSeenBy reads assets as a given user,
 * so each test can compare what users of differently configured groups can see. Sets come from
 * PlusPCustomerTest.set, so everything else runs under that helper's identity.
 */
package psdi.plusp.app.pluspsecgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/** Customer conditions, a group's customer access and what its users then see. */
public class PlusPCustomerSecurityTest
{
    static MboSetRemote set(String object) throws Exception
    {
        return PlusPCustomerTest.set(object);
    }

    /**
     * synchronized, and it builds conditions only while PLUSPCUSTOBJECT is empty, so calls from
     * several tests or threads build them once.
     */
    public static synchronized void generate() throws Exception
    {
        if (set("PLUSPCUSTOBJECT").isEmpty())
            ((PlusPConditionSetRemote) set("CONDITION")).buildAllConditions(false);
    }

    static MboRemote group(String name) throws Exception
    {
        MboSetRemote groups = set("MAXGROUP");
        MboRemote g = groups.add();
        g.setValue("groupname", name);
        groups.save();
        // Re-reads the saved group by name so callers get a row whose relationships, such as
        // PLUSPCUSTAUTH and SECURITYRESTRICT, work on stored data.
        groups.setWhere("groupname = '" + name + "'");
        return groups.getMbo(0);
    }

    static void user(String userid, String groupname) throws Exception
    {
        MboSetRemote users = set("GROUPUSER");
        MboRemote u = users.add();
        u.setValue("userid", userid);
        u.setValue("groupname", groupname);
        users.save();
    }

    /**
     * Saves an asset at site SEC, linking a customer only when one is given. A null customer gives
     * an asset with no customer, which the access tests expect restricted groups to still see.
     */
    static MboRemote asset(String assetnum, String customer) throws Exception
    {
        MboSetRemote assets = set("ASSET");
        MboRemote a = assets.add();
        // The fields are set with the flags 11L, and the returned row is the added one, not a
        // re-read copy.
        a.setValue("assetnum", assetnum, 11L);
        a.setValue("siteid", "SEC", 11L);
        if (customer != null)
            a.setValue("pluspcustomer", customer, 11L);
        assets.save();
        return a;
    }

    static Set<String> assetsSeenBy(String userid) throws Exception
    {
        // Opens the set as the given user so the server applies that user's group restrictions to
        // the where clause.
        MboSetRemote assets = MXServer.getMXServer().getMboSet("ASSET", new UserInfo(userid, userid));
        assets.setWhere("siteid = 'SEC'");
        Set<String> seen = new HashSet<String>();
        for (int i = 0; assets.getMbo(i) != null; i++)
            seen.add(assets.getMbo(i).getString("assetnum"));
        return seen;
    }

    @Test
    public void generatedConditionsFiveOptionsByTwoLevels() throws Exception
    {
        generate();
        MboSetRemote objects = set("PLUSPCUSTOBJECT");
        objects.setWhere("objectname = 'ASSET'");
        MboSetRemote conditions = objects.getMbo(0).getMboSet("CONDITION");
        // Ten generated conditions per object, five restriction options times two restriction
        // types.
        assertEquals(10, conditions.count());
        assertTrue(conditions.getMbo(0).getString("conditionnum").startsWith("BMXAQ"));
        // generated conditions stay out of a group's ordinary condition list
        MboSetRemote listed = set("CONDITION");
        // With the CONDEXPMGR app set, the list holds only conditions without pluspcustobject,
        // which excludes the generated ones.
        listed.setApp("CONDEXPMGR");
        for (int i = 0; listed.getMbo(i) != null; i++)
            assertTrue(listed.getMbo(i).isNull("pluspcustobject"));
    }

    @Test
    public void groupAccessRestrictsWhatItsUsersSee() throws Exception
    {
        generate();
        PlusPCustomerTest.customer("SECA", "ACTIVE", null);
        PlusPCustomerTest.customer("SECB", "ACTIVE", null);
        asset("SECA1", "SECA");
        asset("SECB1", "SECB");
        // SECN1 has no customer and is expected to be seen by both groups below.
        asset("SECN1", null);

        MboRemote own = group("SECOWN");
        own.setValue("pluspauthgrplst", true);
        MboRemote auth = own.getMboSet("PLUSPCUSTAUTH").add();
        auth.setValue("groupname", "SECOWN");
        auth.setValue("customer", "SECA");
        own.getThisMboSet().save();
        MboSetRemote restrictions = own.getMboSet("SECURITYRESTRICT");
        // Saving a group with customer access creates restriction rows whose objectname cannot be
        // edited.
        assertTrue(restrictions.count() > 0);
        assertTrue(restrictions.getMbo(0).getMboValueData("objectname").isReadOnly());
        user("SECU1", "SECOWN");

        MboRemote all = group("SECALL");
        // pluspauthallcust gives access to every customer without a list.
        all.setValue("pluspauthallcust", true);
        all.getThisMboSet().save();
        user("SECU2", "SECALL");

        Set<String> own1 = assetsSeenBy("SECU1");
        own1.removeIf(a -> !a.startsWith("SEC"));
        // SECU1 sees its own customer's asset and the asset without a customer, but not SECB1.
        assertEquals(Set.of("SECA1", "SECN1"), own1);
        Set<String> all2 = assetsSeenBy("SECU2");
        all2.removeIf(a -> !a.startsWith("SEC"));
        assertEquals(Set.of("SECA1", "SECB1", "SECN1"), all2);

        // a query by access finds the group
        MboSetRemote groups = set("MAXGROUP");
        // Y in the QBE on pluspauthgrplst together with an exact-match name finds exactly this
        // group.
        groups.setQbe("pluspauthgrplst", "Y");
        groups.setQbe("groupname", "=SECOWN");
        assertEquals(1, groups.count());
    }

    @Test
    public void duplicateOptionAndLevelIsRefused() throws Exception
    {
        generate();
        MboSetRemote objects = set("PLUSPCUSTOBJECT");
        objects.setWhere("objectname = 'CI'");
        MboSetRemote conditions = objects.getMbo(0).getMboSet("CONDITION");
        MboRemote c = conditions.add();
        // Adds a second NONCUST/HIDDEN condition under CI. Generated conditions already cover each
        // option and type pair, so appValidate must reject the duplicate.
        c.setValue("plusprestroption", "NONCUST");
        c.setValue("plusprestrtype", "HIDDEN");
        try
        {
            c.appValidate();
            fail();
        }
        catch (MXException e)
        {
            assertEquals("pluspsecgrp#plusprestroptrestrtype", e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }

    @Test
    public void reconResultsOfTheGroupsCustomers() throws Exception
    {
        generate();
        PlusPCustomerTest.customer("SECR", "ACTIVE", null);
        try (java.sql.Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // Two recon tasks: SECRT1 belongs to SECR, which the group may see, and SECRT2 to
            // SECZ, which was not set up as a customer here. Each gets one asset result.
            s.executeUpdate("insert into recontask (recontaskid, taskname, pluspcustomer) values (-101, 'SECRT1', 'SECR'), (-102, 'SECRT2', 'SECZ')");
            s.executeUpdate("insert into reconassetresult (reconassetresultid, recontaskid) values (-101, -101), (-102, -102)");
        }
        MboRemote g = group("SECRG");
        g.setValue("pluspauthgrplst", true);
        MboRemote auth = g.getMboSet("PLUSPCUSTAUTH").add();
        auth.setValue("groupname", "SECRG");
        auth.setValue("customer", "SECR");
        g.getThisMboSet().save();
        user("SECRU", "SECRG");

        MboSetRemote results = MXServer.getMXServer().getMboSet("RECONASSETRESULT", new UserInfo("SECRU", "SECRP"));
        results.setWhere("recontaskid in (-101, -102)");
        // Only the result whose task belongs to SECR is visible to the group's user.
        assertEquals(1, results.count());
        assertEquals(-101L, results.getMbo(0).getLong("recontaskid"));
    }
}
