/*
 * Tests who may receive a communication created from a bulletin board. Setup rows go straight into
 * the database through JDBC: a board, people with primary emails and users, security groups, row
 * restrictions whose conditions do or do not match the board, a person group and roles. The tests
 * open non-persistent role, email and person-group sets under a new communication log and check
 * which send-to, cc and bcc ticks are read-only. They then call associateEmailsToCommLog to see
 * which addresses land in sendto. One test drives the create-communication dialog through a web
 * client session instead.
 */
package psdi.plusp.common.commlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** A communication from a bulletin board with customer associations goes only to people allowed to see the board. */
public class PlusPCommLogTest
{
    @Test
    public void onlyPeopleWhoMaySeeTheBoardReceive() throws Exception
    {
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            s.executeUpdate("insert into bulletinboard (bulletinboarduid, bulletinboardid, subject) values (-81, 'CMB1', 'CMSUBJ')");
            s.executeUpdate("insert into pluspcustassoc (pluspcustassocid, ownertable, ownerid, customer) values (-81, 'BULLETINBOARD', -81, 'CMC1')");
            // Three people, each with one primary email and one user: CMP1 has user CMU1, and so
            // on up to CMP3.
            for (int i = 1; i <= 3; i++)
            {
                s.executeUpdate("insert into person (personuid, personid) values (-8" + i + ", 'CMP" + i + "')");
                s.executeUpdate("insert into email (emailid, personid, emailaddress, isprimary) values (-8" + i + ", 'CMP" + i + "', 'cmp" + i + "@x', 1)");
                s.executeUpdate("insert into maxuser (maxuserid, userid, personid) values (-8" + i + ", 'CMU" + i + "', 'CMP" + i + "')");
            }
            s.executeUpdate("insert into maxgroup (maxgroupid, groupname) values (-81, 'CMG1'), (-82, 'CMG2')");
            // CMU1 is only in CMG1, CMU2 only in CMG2, and CMU3 is in both.
            s.executeUpdate("insert into groupuser (groupuserid, userid, groupname) values (-81, 'CMU1', 'CMG1'), (-82, 'CMU2', 'CMG2'), (-83, 'CMU3', 'CMG1'), (-84, 'CMU3', 'CMG2')");
            // CMK1 matches the board's subject and CMK2 never holds, so under the restrictions
            // below CMG1 may see CMB1 and CMG2 may not.
            s.executeUpdate("insert into condition (conditionid, conditionnum, expression) values (-81, 'CMK1', 'subject = ''CMSUBJ'''), (-82, 'CMK2', '1=2')");
            s.executeUpdate("insert into securityrestrict (securityrestrictid, groupname, objectname, restriction, conditionnum, type) values "
                + "(-81, 'CMG1', 'BULLETINBOARD', 'QUALIFIED', 'CMK1', 'ROW'), (-82, 'CMG2', 'BULLETINBOARD', 'QUALIFIED', 'CMK2', 'ROW')");
            s.executeUpdate("insert into persongroup (persongroupid, persongroup) values (-81, 'CMPG')");
            // The person group and the two roles each reach CMP1 and CMP2, so each kind of
            // recipient offers one person who may see the board and one who may not.
            s.executeUpdate("insert into persongroupteam (persongroupteamid, persongroup, respparty) values (-81, 'CMPG', 'CMP1'), (-82, 'CMPG', 'CMP2')");
            s.executeUpdate("insert into maxrole (maxroleid, maxrole, type, value) values (-81, 'CMR1', 'PERSON', 'CMP1'), (-82, 'CMR2', 'PERSON', 'CMP2')");
        }
        MboSetRemote boards = PlusPCustomerTest.set("BULLETINBOARD");
        boards.setWhere("bulletinboardid = 'CMB1'");
        MboRemote board = boards.getMbo(0);
        // A "$"-named set with where 1=2 starts empty, so add gives a new communication log under
        // the board; the recipient sets below hang off it.
        MboRemote comm = board.getMboSet("$comm", "COMMLOG", "1=2").add();
        MboSetRemote roles = comm.getMboSet("$roles", "MAXROLE", "maxrole like 'CMR%'");
        // Ordering fixes the indexes: index 0 is CMR1 or CMP1, who may see the board, and index 1
        // is CMR2 or CMP2, who may not.
        roles.setOrderBy("maxrole");
        MboSetRemote people = comm.getMboSet("$people", "EMAIL", "personid in ('CMP1', 'CMP2')");
        people.setOrderBy("personid");
        MboSetRemote groups = comm.getMboSet("$groups", "PERSONGROUP", "persongroup = 'CMPG'");
        assertFalse(roles.getMbo(0).getMboValueData("sendto").isReadOnly());
        assertTrue(roles.getMbo(1).getMboValueData("sendto").isReadOnly());
        assertFalse(people.getMbo(0).getMboValueData("cc").isReadOnly());
        assertTrue(people.getMbo(1).getMboValueData("cc").isReadOnly());
        // The group stays tickable because at least one of its members, CMP1, may see the board.
        assertFalse(groups.getMbo(0).getMboValueData("bcc").isReadOnly());

        ((PlusPCommLog) comm).associateEmailsToCommLog(roles, people, groups, true, false, false);
        // CMP2 is offered through its role, its email row and the person group, yet only CMP1's
        // address ends up in sendto.
        assertEquals("cmp1@x", comm.getString("sendto"));

        MboSetRemote both = PlusPCustomerTest.set("PERSON");
        both.setWhere("personid = 'CMP3'");
        // CMP3 sits in CMG1, which may see the board, and in CMG2, which may not, and canReceive
        // must still answer true.
        assertTrue("a group that may see the board lets its member receive, whatever the member's other groups",
            PlusPCommUtil.canReceive(board, both.getMbo(0), false));
    }

    @Test
    public void createCommDialogOnBoardWithoutCustomer() throws Exception
    {
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // Unlike CMB1, CMB9 gets no customer association row.
            s.executeUpdate("insert into bulletinboard (bulletinboarduid, bulletinboardid, subject) values (-89, 'CMB9', 'CMSUBJ9')");
            s.executeUpdate("insert into person (personuid, personid) values (-89, 'CMP9')");
            s.executeUpdate("insert into email (emailid, personid, emailaddress, isprimary) values (-89, 'CMP9', 'cmp9@x', 1)");
            s.executeUpdate("insert into maxrole (maxroleid, maxrole, type, value) values (-89, 'CMR9', 'PERSON', 'CMP9')");
        }
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        AppBean app = session.loadApp("BBOARD");
        app.getMboSet().setWhere("bulletinboardid = 'CMB9'");
        app.getMboSet().reset();
        session.loadDialog("createcomm");
        DataBean roles = session.getDataBean("roles");
        roles.getMboSet().setWhere("maxrole = 'CMR9'");
        roles.getMboSet().reset();
        // The tick set on the role row in the roles bean is what the dialog's execute turns into
        // the sendto address checked below.
        roles.getMbo(0).setValue("sendto", true);
        DataBean dialog = session.getCurrentDialog();
        dialog.execute();
        assertEquals("cmp9@x", dialog.getMbo().getString("sendto"));
        session.loadDialog("createcomm");
        dialog = session.getCurrentDialog();
        dialog.execute();
        assertEquals("the first opening's ticks don't carry over", "", dialog.getMbo().getString("sendto"));
    }

    @Test
    public void anAddressInsideAnotherStillReceives() throws Exception
    {
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // CNB6 has a customer association, and both people belong to CNG6, which has no
            // restriction among these rows.
            s.executeUpdate("insert into bulletinboard (bulletinboarduid, bulletinboardid, subject) values (-86, 'CNB6', 'CNSUBJ6')");
            s.executeUpdate("insert into pluspcustassoc (pluspcustassocid, ownertable, ownerid, customer) values (-86, 'BULLETINBOARD', -86, 'CNC6')");
            // In each pair of role addresses the first ends with the second, so a substring check
            // would lose the shorter one.
            s.executeUpdate("insert into maxrole (maxroleid, maxrole, type, value) values (-86, 'CNR6', 'EMAILADDRESS', 'kbo@x'), (-87, 'CNR7', 'EMAILADDRESS', 'bo@x')");
            s.executeUpdate("insert into maxgroup (maxgroupid, groupname) values (-86, 'CNG6')");
            for (int i = 6; i <= 7; i++)
            {
                s.executeUpdate("insert into person (personuid, personid) values (-8" + i + ", 'CNP" + i + "')");
                s.executeUpdate("insert into maxuser (maxuserid, userid, personid) values (-8" + i + ", 'CNU" + i + "', 'CNP" + i + "')");
                s.executeUpdate("insert into groupuser (groupuserid, userid, groupname) values (-8" + i + ", 'CNU" + i + "', 'CNG6')");
            }
            // The people's addresses have the same shape: the first ends with the second.
            s.executeUpdate("insert into email (emailid, personid, emailaddress, isprimary) values (-86, 'CNP6', 'kjo@x', 1), (-87, 'CNP7', 'jo@x', 1)");
        }
        MboSetRemote boards = PlusPCustomerTest.set("BULLETINBOARD");
        boards.setWhere("bulletinboardid = 'CNB6'");
        MboRemote comm = boards.getMbo(0).getMboSet("$comm", "COMMLOG", "1=2").add();
        MboSetRemote roles = comm.getMboSet("$roles", "MAXROLE", "maxrole in ('CNR6', 'CNR7')");
        roles.setOrderBy("maxrole");
        MboSetRemote people = comm.getMboSet("$people", "EMAIL", "personid in ('CNP6', 'CNP7')");
        people.setOrderBy("personid");
        ((PlusPCommLog) comm).associateEmailsToCommLog(roles, people, comm.getMboSet("$groups", "PERSONGROUP", "1=2"), true, false, false);
        // All four addresses must appear: role addresses first, joined by a comma and a space,
        // then people's addresses joined by commas alone.
        assertEquals("kbo@x, bo@x,kjo@x,jo@x", comm.getString("sendto"));
    }
}
