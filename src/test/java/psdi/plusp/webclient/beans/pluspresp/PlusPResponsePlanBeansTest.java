/*
 * Tests the response plan app's conditions table and its duplicate dialog. open() saves a new plan
 * with objectname SR and loads the app on it. The condition beans are then fetched from the
 * session by id. Saved plans stay in the database, so each test uses its own sanum: RP90, RP91 and
 * RP93, with RP92 kept free as the target of the copy.
 */
package psdi.plusp.webclient.beans.pluspresp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The response plan app: grouped conditions and the duplicate dialog (the dialog's row made as the page makes it). */
public class PlusPResponsePlanBeansTest
{
    /**
     * Every data set and session in this class runs as this user.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * The plan is saved before the app loads, so the app's where clause finds it.
     */
    static PlusPResponsePlanAppBean open(String sanum) throws Exception
    {
        MboSetRemote plans = MXServer.getMXServer().getMboSet("PLUSPRESPPLAN", USER);
        MboRemote plan = plans.add();
        plan.setValue("sanum", sanum);
        plan.setValue("objectname", "SR");
        plans.save();
        PlusPResponsePlanAppBean app = (PlusPResponsePlanAppBean) new WebClientSession(USER).loadApp("PLUSPRESP");
        app.getMboSet().setWhere("sanum = '" + sanum + "'");
        return app;
    }

    @Test
    public void conditionsGroupAndAGroupNeedsItsOperator() throws Exception
    {
        PlusPResponsePlanAppBean app = open("RP90");
        PlusPRespPlanConditionsBean conditions = (PlusPRespPlanConditionsBean) app.getWebClientSession().getDataBean("pluspapplcond");
        // Adds the first condition row while leaving its ingroupandor empty.
        conditions.pluspaddrow();
        try
        {
            // A new row is refused while the row before it has no operator to join them.
            conditions.newRow();
            fail("a row followed one without its operator");
        }
        catch (MXException e)
        {
            assertEquals("condInGroupShouldNotBlank", e.getErrorKey());
        }
        conditions.getMbo(0).setValue("ingroupandor", "AND");
        // After the operator is set, the set holds four rows in this order: the first row, a new
        // row, a new group and a new subgroup.
        conditions.newRow();
        conditions.newGroup();
        conditions.newSubGroup();
        MboSetRemote rows = conditions.getMboSet();
        assertEquals(4, rows.count());
        // The row from newRow stays in group 1, and newGroup moves on to group 2.
        assertEquals(1, rows.getMbo(1).getInt("groupnum"));
        assertEquals(2, rows.getMbo(2).getInt("groupnum"));
        assertEquals(4, rows.getMbo(3).getInt("linenum"));
        assertEquals(true, rows.getMbo(3).getBoolean("subgroupnum"));
    }

    @Test
    public void newGroupStartsAnEmptyConditionsTable() throws Exception
    {
        PlusPResponsePlanAppBean app = open("RP93");
        PlusPRespPlanConditionsBean conditions = (PlusPRespPlanConditionsBean) app.getWebClientSession().getDataBean("pluspapplcond");
        conditions.newGroup();
        // On an empty table, newGroup creates one row and does not insert any rows before it.
        assertEquals(1, conditions.getMboSet().count());
    }

    @Test
    public void duplicateDialogSavesTheCopy() throws Exception
    {
        PlusPResponsePlanAppBean app = open("RP91");
        // DUPLICATE returns 2, a result the caller is expected to treat as success.
        assertEquals(2, app.DUPLICATE());
        app.getWebClientSession().loadDialog("pluspdupresp");
        DataBean dialog = app.getWebClientSession().getCurrentDialog();
        // The dialog set starts with no row, so one is added here the way the page would add it
        // before a value is typed.
        dialog.getMboSet().add();
        dialog.setValue("newdupsanum", "RP92");
        dialog.execute();
        MboSetRemote copies = MXServer.getMXServer().getMboSet("PLUSPRESPPLAN", USER);
        copies.setWhere("sanum = 'RP92'");
        // The copy is saved under the new sanum and begins in DRAFT. getMbo(0) is null if no row
        // was saved.
        assertEquals("DRAFT", copies.getMbo(0).getString("status"));
    }
}
