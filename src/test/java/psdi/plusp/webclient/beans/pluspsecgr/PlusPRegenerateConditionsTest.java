/*
 * Tests regenerating the customer conditions through the CREATCON action. The first test gives a
 * new group customer access and records its restriction's condition number. It then adds a custom
 * customer object without conditions, regenerates, and checks that every restriction of the group
 * now points to a new condition that exists exactly once. The second test runs the update script
 * first and checks that a regeneration afterwards still completes.
 */
package psdi.plusp.webclient.beans.pluspsecgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspsecgr.PlusPCustomerSecurityTest;
import psdi.server.MXServer;
import psdi.serviceprovider.en.V7121_01;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.webclient.system.session.WebClientSession;

/** Regenerating the customer conditions rebuilds the restrictions of groups with customer access. */
public class PlusPRegenerateConditionsTest
{
    @Test
    public void regenerateRecreatesGroupRestrictions() throws Exception
    {
        // Conditions are generated first, so saving a group with customer access at once gives it
        // restrictions to compare against.
        PlusPCustomerSecurityTest.generate();
        MboSetRemote groups = PlusPCustomerTest.set("MAXGROUP");
        MboRemote g = groups.add();
        g.setValue("groupname", "RGNG1");
        g.setValue("pluspauthallcust", true);
        groups.save();

        MboSetRemote old = PlusPCustomerTest.set("SECURITYRESTRICT");
        old.setWhere("groupname = 'RGNG1'");
        // Keeps the condition number of the first restriction, so a change to it can be detected
        // after regenerating.
        String before = old.getMbo(0).getString("conditionnum");

        // the app's current record: a custom customer object without conditions
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            s.executeUpdate("insert into pluspcustobject (pluspcustobjectid, objectname) values (-93, 'PERSONGROUP')");
        }
        try
        {
            WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
            PlusPCustomerObjectBean app = (PlusPCustomerObjectBean) session.loadApp("PLUSPCUSOB");
            // The inserted row has to be reachable by its unique id from the app for it to act as
            // the current record.
            assertTrue(app.getMboForUniqueId(-93) != null);
            try
            {
                // Whether a question is asked depends on what is present. If it is asked, the
                // answer is posted and the call is repeated. If not, the single call has already
                // regenerated.
                app.CREATCON();
            }
            catch (MXApplicationYesNoCancelException e)
            {
                // keep the custom customer object
                e.postUserInput(MXServer.getMXServer(), 8, PlusPCustomerTest.USER);
                app.CREATCON();
            }
        }
        finally
        {
            // The cleanup sits in finally, so the custom object is removed even when the
            // regeneration throws.
            try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
            {
                s.executeUpdate("delete from pluspcustobject where pluspcustobjectid = -93");
            }
        }

        groups = PlusPCustomerTest.set("MAXGROUP");
        groups.setWhere("groupname = 'RGNG1'");
        MboSetRemote restrictions = groups.getMbo(0).getMboSet("SECURITYRESTRICT");
        assertTrue(restrictions.count() > 0);
        // Only the first restriction is compared, and its condition number must differ from the
        // one recorded before.
        assertFalse(before.equals(restrictions.getMbo(0).getString("conditionnum")));
        // Each restriction's condition number must match exactly one CONDITION row. The number is
        // passed as the assertion message, so a failure names it.
        for (int i = 0; restrictions.getMbo(i) != null; i++)
        {
            MboSetRemote conditions = PlusPCustomerTest.set("CONDITION");
            conditions.setWhere("conditionnum = '" + restrictions.getMbo(i).getString("conditionnum") + "'");
            assertTrue(restrictions.getMbo(i).getString("conditionnum"), conditions.count() == 1);
        }
    }

    @Test
    public void firstRegenerateAfterTheUpdateSaves() throws Exception
    {
        PlusPCustomerSecurityTest.generate();
        // the update's last script adds a BMXAQ condition and stores its number as the CONDITIONNUM seed
        new V7121_01(MXServer.getMXServer().getMaximoDD().getConnection(), new java.util.HashMap(), System.out).run();
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPCustomerObjectBean app = (PlusPCustomerObjectBean) session.loadApp("PLUSPCUSOB");
        // With the update's seed stored, this regeneration must still complete and report success.
        app.CREATCON();
        assertTrue(session.getMessages().contains("pluspcusob#conditionsGenerated"));
    }
}
