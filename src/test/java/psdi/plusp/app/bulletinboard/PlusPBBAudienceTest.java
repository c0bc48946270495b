/*
 * Checks that a bulletin board sent to a site reaches only the people whose group may see it.
 * row() saves one record from attribute/value pairs. person() builds a person with a primary
 * email, a user, a group and that group's site authority. PlusPBBTest reuses row(). Audiences are
 * resolved through the PLUSPBBSITE role, once directly and once through the createcomm dialog of
 * BBOARD.
 */
package psdi.plusp.app.bulletinboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.common.commlog.PlusPCommUtil;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The people of a bulletin board's sites get it only where their security restrictions allow. */
public class PlusPBBAudienceTest
{
    /** Saves a row of the object with attribute and value pairs. */
    static MboRemote row(String object, String... pairs) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set(object);
        MboRemote mbo = set.add();
        // Pairs are read two at a time, so an odd count reads past the array's end and throws.
        for (int i = 0; i < pairs.length; i += 2)
            mbo.setValue(pairs[i], pairs[i + 1]);
        set.save();
        return mbo;
    }

    /**
     * Everyone made here gets site authority for BBSITE in EAGLEBB, the site the first board's
     * audience names.
     */
    static void person(String personid, String group) throws Exception
    {
        row("PERSON", "personid", personid);
        row("EMAIL", "personid", personid, "emailaddress", personid + "@example.com", "isprimary", "Y");
        row("MAXUSER", "userid", personid, "personid", personid);
        row("GROUPUSER", "userid", personid, "groupname", group);
        row("MAXGROUP", "groupname", group);
        row("SITEAUTH", "groupname", group, "orgid", "EAGLEBB", "siteid", "BBSITE");
    }

    @Test
    public void siteAudienceKeepsThoseAllowed() throws Exception
    {
        person("BBP1", "BBG1");
        person("BBP2", "BBG2");
        // BBG2 has a qualified restriction on BULLETINBOARD with the never-true condition 1=2, so
        // BBP2 may see no board.
        row("CONDITION", "conditionnum", "BBNEVER", "expression", "1=2");
        row("SECURITYRESTRICT", "groupname", "BBG2", "objectname", "BULLETINBOARD", "restriction", "QUALIFIED",
            "conditionnum", "BBNEVER");
        MboRemote bb = row("BULLETINBOARD", "bulletinboardid", "BBS1", "subject", "Outage");
        row("BBOARDAUDIENCE", "bulletinboardid", "BBS1", "msgorgid", "EAGLEBB", "msgsiteid", "BBSITE");

        MboSetRemote roles = PlusPCustomerTest.set("MAXROLE");
        roles.setWhere("maxrole = 'PLUSPBBSITE'");
        // Of the two people at the site, only BBP1's address comes back.
        assertArrayEquals(new String[] { "BBP1@example.com" }, PlusPCommUtil.resolveToEmail((MaxRole) roles.getMbo(0), bb));
    }

    @Test
    public void boardWithoutCustomersReachesItsSiteAudience() throws Exception
    {
        // PlusPBBTest.person gives org EAGLEBW the site EAGLEBWS, which matches this board's
        // audience row. The board has no customer rows.
        PlusPBBTest.person("BBP3", "BBG3", "EAGLEBW");
        row("BULLETINBOARD", "bulletinboardid", "BBS3", "subject", "Storm");
        row("BBOARDAUDIENCE", "bulletinboardid", "BBS3", "msgorgid", "EAGLEBW", "msgsiteid", "EAGLEBWS");
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        session.loadApp("BBOARD").getMboSet().setWhere("bulletinboardid = 'BBS3'");
        session.loadDialog("createcomm");
        DataBean roles = session.getDataBean("roles");
        roles.getMboSet().setWhere("maxrole = 'PLUSPBBSITE'");
        roles.getMbo(0).setValue("sendto", true);
        DataBean dialog = session.getCurrentDialog();
        dialog.execute();
        // With the role ticked, execute is expected to put BBP3's address into the sendto field.
        assertTrue(dialog.getMbo().getString("sendto").contains("BBP3@example.com"));
    }
}
