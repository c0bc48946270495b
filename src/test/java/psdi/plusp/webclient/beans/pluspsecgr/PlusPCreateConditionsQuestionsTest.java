/*
 * Tests the questions the customer objects app asks while it generates conditions. The CREATCON
 * action throws a yes/no/cancel exception. The test posts an answer to that exception and calls
 * CREATCON again, so it acts on the answer. With a "no" on the first question nothing is
 * generated. With a "yes", the second question about custom customer objects follows in the same
 * run. count() reads the results straight from the database with SQL.
 */
package psdi.plusp.webclient.beans.pluspsecgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspsecgr.PlusPCustomerSecurityTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.webclient.system.session.WebClientSession;

/** Generating the conditions asks before dropping a group's manual restrictions and before dropping custom customer objects. */
public class PlusPCreateConditionsQuestionsTest
{
    /**
     * Returns the first column of the first row. The query must return at least one row, as a
     * count(*) always does. Both the statement and the result set close when the try ends.
     */
    static int count(String sql) throws Exception
    {
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement(); ResultSet r = s.executeQuery(sql))
        {
            r.next();
            return r.getInt(1);
        }
    }

    /**
     * Expects CREATCON to stop with this question and returns the exception so the caller can post
     * an answer. fail throws, so the return null only satisfies the compiler.
     */
    static MXApplicationYesNoCancelException asked(PlusPCustomerObjectBean app, String question) throws Exception
    {
        try
        {
            app.CREATCON();
            fail("asks " + question);
            return null;
        }
        catch (MXApplicationYesNoCancelException e)
        {
            assertEquals(question, e.getErrorKey());
            return e;
        }
    }

    @Test
    public void manualChangesKeptOrDroppedAsAnswered() throws Exception
    {
        // Generation runs once beforehand, so the setup rows below are added to a state that
        // already has conditions.
        PlusPCustomerSecurityTest.generate();
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // A group with customer access whose restriction has pluspcustrestr 0 counts as a
            // manual restriction, which is what triggers the first question. The COMMLOG object
            // triggers the second.
            s.executeUpdate("insert into maxgroup (maxgroupid, groupname, pluspauthallcust) values (-92, 'CQG1', 1)");
            s.executeUpdate("insert into securityrestrict (securityrestrictid, groupname, objectname, restriction, pluspcustrestr)"
                + " values (-92, 'CQG1', 'ASSET', 'HIDDEN', 0)");
            s.executeUpdate("insert into pluspcustobject (pluspcustobjectid, objectname) values (-92, 'COMMLOG')");
        }
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPCustomerObjectBean app = (PlusPCustomerObjectBean) session.loadApp("PLUSPCUSOB");

        // No: the manual restriction stays and nothing is generated
        asked(app, "PLUSPMANUALRESTRCUSTOBJ").postUserInput(MXServer.getMXServer(), 16, PlusPCustomerTest.USER);
        // The answer posted above is used by this second call, which ends without asking again.
        app.CREATCON();
        assertEquals(1, count("select count(*) from securityrestrict where securityrestrictid = -92"));
        assertFalse(session.getMessages().contains("pluspcusob#conditionsGenerated"));

        // Yes, then keep the custom customer object: generated, COMMLOG kept
        asked(app, "PLUSPMANUALRESTRCUSTOBJ").postUserInput(MXServer.getMXServer(), 8, PlusPCustomerTest.USER);
        // After the first question gets its answer, the same run now stops at the second question.
        asked(app, "PLUSPDELETEALLCUSTOBJ").postUserInput(MXServer.getMXServer(), 8, PlusPCustomerTest.USER);
        // This third call runs with both answers posted and completes the generation.
        app.CREATCON();
        assertTrue(session.getMessages().contains("pluspcusob#conditionsGenerated"));
        assertEquals(1, count("select count(*) from pluspcustobject where objectname = 'COMMLOG'"));
        // the manual restriction is left for others to ask about no more
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            s.executeUpdate("delete from securityrestrict where securityrestrictid = -92");
        }
    }
}
