/*
 * Tests the audience roles of a bulletin board and how its customer rows follow it. person()
 * builds the same records as PlusPBBAudienceTest.person, but for a chosen org and a site named
 * after it. The first test resolves an org audience and a person-group audience to addresses,
 * leaving out people blocked by a never-true restriction. The second duplicates, deletes and
 * undeletes a board that has a customer, then queries boards by plusphascustomer through the
 * searchmore dialog.
 */
package psdi.plusp.app.bulletinboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.webclient.beans.pluspbbrd.PlusPSearchBBoardBean;
import psdi.webclient.system.session.WebClientSession;

/** Organization and person-group audiences of a board, its customers on duplicate and delete, the has-customer query. */
public class PlusPBBTest
{
    static void person(String personid, String group, String org) throws Exception
    {
        PlusPBBAudienceTest.row("PERSON", "personid", personid);
        PlusPBBAudienceTest.row("EMAIL", "personid", personid, "emailaddress", personid + "@example.com", "isprimary", "Y");
        PlusPBBAudienceTest.row("MAXUSER", "userid", personid, "personid", personid);
        PlusPBBAudienceTest.row("GROUPUSER", "userid", personid, "groupname", group);
        PlusPBBAudienceTest.row("MAXGROUP", "groupname", group);
        // The site id is the org with S appended, so EAGLEBO gives EAGLEBOS.
        PlusPBBAudienceTest.row("SITEAUTH", "groupname", group, "orgid", org, "siteid", org + "S");
    }

    @Test
    public void orgAndPersonGroupAudiencesKeepThoseAllowed() throws Exception
    {
        person("BBO1", "BBOG1", "EAGLEBO");
        person("BBO2", "BBOG2", "EAGLEBO");
        person("BBO3", "BBOG3", "EAGLEBX");
        PlusPBBAudienceTest.row("CONDITION", "conditionnum", "BBNEVER2", "expression", "1=2");
        // BBOG2's restriction uses 1=2, which is never true, so BBO2 is kept out of both
        // audiences.
        PlusPBBAudienceTest.row("SECURITYRESTRICT", "groupname", "BBOG2", "objectname", "BULLETINBOARD", "restriction",
            "QUALIFIED", "conditionnum", "BBNEVER2");
        // Person group BBPG1 holds BBO2, who is restricted, and BBO3, whose group has authority
        // only in EAGLEBX.
        PlusPBBAudienceTest.row("PERSONGROUPTEAM", "persongroup", "BBPG1", "respparty", "BBO2");
        PlusPBBAudienceTest.row("PERSONGROUPTEAM", "persongroup", "BBPG1", "respparty", "BBO3");
        MboRemote bb = PlusPBBAudienceTest.row("BULLETINBOARD", "bulletinboardid", "BBO1", "subject", "Outage");
        PlusPBBAudienceTest.row("BBOARDAUDIENCE", "bulletinboardid", "BBO1", "msgorgid", "EAGLEBO");
        PlusPBBAudienceTest.row("BBOARDAUDIENCE", "bulletinboardid", "BBO1", "persongroup", "BBPG1");

        // The org audience EAGLEBO covers BBO1 and BBO2. Only BBO1 is expected, since BBO2 is
        // restricted, and BBO3 of EAGLEBX is outside it. The person-group audience yields only
        // BBO3.
        List<String> org = Arrays.asList(new PlusPBBAudOrgRole().evaluateToEmail(null, bb));
        assertTrue(org.contains("BBO1@example.com"));
        assertFalse(org.contains("BBO2@example.com"));
        assertFalse(org.contains("BBO3@example.com"));
        assertArrayEquals(new String[] { "BBO3@example.com" }, new PlusPBBAudPersonGroupRole().evaluateToEmail(null, bb));
    }

    @Test
    public void customersFollowTheBoardAndTheSearchFindsThem() throws Exception
    {
        PlusPCustomerTest.customer("BBC1", "ACTIVE", null);
        MboSetRemote boards = PlusPCustomerTest.set("BULLETINBOARD");
        MboRemote with = boards.add();
        with.setValue("bulletinboardid", "BBC1");
        with.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "BBC1");
        // BBC2 is saved with no customer, so the has-customer search must leave it out.
        boards.add().setValue("bulletinboardid", "BBC2");
        boards.save();

        boards = PlusPCustomerTest.set("BULLETINBOARD");
        boards.setWhere("bulletinboardid = 'BBC1'");
        // duplicate() is expected to copy the customer row and point its ownerid at the copy's
        // bulletinboarduid. The copy BBC3 is stored by the later save of the set.
        MboRemote copy = boards.getMbo(0).duplicate();
        copy.setValue("bulletinboardid", "BBC3");
        MboRemote copied = copy.getMboSet("PLUSPCUSTASSOC").getMbo(0);
        assertEquals("BBC1", copied.getString("customer"));
        assertEquals(copy.getString("bulletinboarduid"), copied.getString("ownerid"));
        // Deleting the board marks its customer row for deletion, and undeleting clears the mark
        // again.
        boards.getMbo(0).delete();
        assertTrue(boards.getMbo(0).getMboSet("PLUSPCUSTASSOC").getMbo(0).toBeDeleted());
        boards.getMbo(0).undelete();
        assertFalse(boards.getMbo(0).getMboSet("PLUSPCUSTASSOC").getMbo(0).toBeDeleted());
        boards.save();

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        session.loadApp("BBOARD");
        session.loadDialog("searchmore");
        PlusPSearchBBoardBean search = (PlusPSearchBBoardBean) session.getCurrentDialog();
        // With Y the search finds BBC1 and BBC3, which carry customers, but not BBC2. N is stored
        // as given, and clearqryandfld empties the field to "".
        search.setQbe("plusphascustomer", "Y");
        assertEquals("Y", search.getQbe("plusphascustomer"));
        search.defaultExec();
        String found = "";
        for (int i = 0; search.getMboSet().getMbo(i) != null; i++)
            found += search.getMboSet().getMbo(i).getString("bulletinboardid") + " ";
        assertTrue(found, found.contains("BBC1 ") && found.contains("BBC3 ") && !found.contains("BBC2 "));
        search.setQbe("plusphascustomer", "N");
        assertEquals("N", search.getQbe("plusphascustomer"));
        search.clearqryandfld();
        assertEquals("", search.getQbe("plusphascustomer"));
    }
}
