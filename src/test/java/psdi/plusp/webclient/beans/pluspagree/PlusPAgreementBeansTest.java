/*
 * Drives the agreements app, PLUSPAGREE, through its status, revision, terms and price schedule
 * dialogs the way a session does, then reads stored rows back through PlusPAgreementTest.read.
 * open loads the app filtered to one agreement code and ordered by revisionnum, so row 0 is the
 * original and row 1 a revision. changeStatus calls STATUS before looking up the status data bean,
 * then sets the status on it and executes it. The tests cover a future start date holding approval
 * at WSTART, list-tab changes that touch selected rows only, revising an approved agreement into a
 * PNDREV copy and approving it, and when terms and schedule rows can be added.
 */
package psdi.plusp.webclient.beans.pluspagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The agreements app's status and revision dialogs, run as the web client runs them. */
public class PlusPAgreementBeansTest
{
    static PlusPAgreementBean open(String code) throws Exception
    {
        // Each call opens a new session, so a test that calls open again works on freshly read
        // rows.
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPAgreementBean app = (PlusPAgreementBean) session.loadApp("PLUSPAGREE");
        app.getMboSet().setWhere("agreement = '" + code + "'");
        app.getMboSet().setOrderBy("revisionnum");
        return app;
    }

    static void changeStatus(PlusPAgreementBean app, String status) throws Exception
    {
        app.STATUS();
        DataBean dialog = app.getWebClientSession().getDataBean("status");
        dialog.setValue("status", status);
        dialog.execute();
    }

    @Test
    public void approveWithFutureStartWaitsAndSchedulesFollow() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("BG1");
        // The start date is five DAY units after the current time, so approval leaves the
        // agreement waiting to start instead of approved.
        a.setValue("startdate", new Date(System.currentTimeMillis() + 5 * PlusPAgreementTest.DAY));
        a.getThisMboSet().save();
        PlusPAgreementBean app = open("BG1");
        changeStatus(app, "APPR");
        // the app reads its record again: its schedule changed through another set, and its locks
        assertEquals("WSTART", app.getMbo().getMboSet("PLUSPPRICESCHED").getMbo(0).getString("status"));
        // After the change, the app's own record is locked: description can no longer be edited.
        assertTrue(app.getMbo().getMboValueData("description").isReadOnly());
        MboRemote saved = PlusPAgreementTest.read("BG1", 0);
        assertEquals("WSTART", saved.getString("status"));
        assertEquals("WSTART", saved.getMboSet("PLUSPPRICESCHED").getMbo(0).getString("status"));
        // schedules can't be added or changed once the agreement left DRAFT, WAPPR and PNDREV
        assertTrue(saved.getMboSet("PLUSPPRICESCHED").isFlagSet(MboConstants.READONLY));
        MboSetRemote history = saved.getMboSet("PLUSPAGMTSTATUS");
        // Exactly one history row is written for this single change.
        assertEquals(1, history.count());
        // the history row is written for the status asked for, before the change to WSTART
        assertEquals("APPR", history.getMbo(0).getString("status"));
        // The success message is a warning on the app's set, the first one in the list.
        assertEquals("StatusChangeSuccess", app.getMboSet().getWarnings()[0].getErrorKey());
        try
        {
            // A fresh app is opened, and moving from WSTART back to DRAFT is refused with
            // invalidstatuschange.
            changeStatus(open("BG1"), "DRAFT");
            fail("back to draft from waiting to start");
        }
        catch (MXException e)
        {
            assertEquals("invalidstatuschange", e.getErrorKey());
        }
    }

    @Test
    public void changeStatusFromTheList() throws Exception
    {
        PlusPAgreementTest.agreement("BG2");
        PlusPAgreementBean app = open("BG2");
        // On the list tab, with no row selected, the change still reaches BG2, the only row the
        // filter returns.
        app.setOnListTab(true);
        changeStatus(app, "WAPPR");
        assertEquals("WAPPR", PlusPAgreementTest.read("BG2", 0).getString("status"));
    }

    @Test
    public void changeStatusOfTwoSelectedOnTheList() throws Exception
    {
        PlusPAgreementTest.agreement("BG5");
        PlusPAgreementTest.agreement("BG6");
        PlusPAgreementBean app = open("BG5");
        app.getMboSet().setWhere("agreement in ('BG5', 'BG6')");
        app.setOnListTab(true);
        // Both rows are selected, so BG6 changes even though the app was opened on BG5.
        app.getResultsBean().select(0);
        app.getResultsBean().select(1);
        changeStatus(app, "WAPPR");
        assertEquals("WAPPR", PlusPAgreementTest.read("BG6", 0).getString("status"));
    }

    @Test
    public void changeStatusOfTheSelectedOnlyOnTheList() throws Exception
    {
        PlusPAgreementTest.agreement("BG11");
        PlusPAgreementTest.agreement("BG12");
        PlusPAgreementBean app = open("BG11");
        app.getMboSet().setWhere("agreement in ('BG11', 'BG12')");
        app.setOnListTab(true);
        // Only row 1 is selected; the checks expect BG11 to stay DRAFT and BG12 to gain one
        // history row.
        app.getResultsBean().select(1);
        changeStatus(app, "WAPPR");
        assertEquals("DRAFT", PlusPAgreementTest.read("BG11", 0).getString("status"));
        assertEquals(1, PlusPAgreementTest.read("BG12", 0).getMboSet("PLUSPAGMTSTATUS").count());
    }

    @Test
    public void changeStatusOnTheListReportsARefusedOneAndChangesTheOthers() throws Exception
    {
        PlusPAgreementTest.agreement("BG14");
        MboRemote a = PlusPAgreementTest.agreement("BG15");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        PlusPAgreementBean app = open("BG14");
        app.getMboSet().setWhere("agreement in ('BG14', 'BG15')");
        app.setOnListTab(true);
        app.getResultsBean().select(0);
        app.getResultsBean().select(1);
        changeStatus(app, "WAPPR");
        assertEquals("WAPPR", PlusPAgreementTest.read("BG14", 0).getString("status"));
        assertEquals("APPR", PlusPAgreementTest.read("BG15", 0).getString("status"));
        // The refusal is reported as a session message keyed contract#invalidstatuschange rather
        // than thrown, so the loop over the selected rows goes on.
        assertTrue(app.getWebClientSession().getMessages().contains("contract#invalidstatuschange"));
    }

    @Test
    public void reviseThenApproveTheRevision() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("BG3");
        // A material markup of 5 under the first schedule lets the revision check see child rows
        // copied.
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).getMboSet("PLUSPMATMU").add().setValue("calcmaterials", 5.0);
        a.getThisMboSet().save();
        PlusPAgreementBean app = open("BG3");
        try
        {
            // A draft cannot be revised; the refusal key is cantrevise.
            app.REVISION();
            fail("a draft revised");
        }
        catch (MXException e)
        {
            assertEquals("cantrevise", e.getErrorKey());
        }
        changeStatus(app, "APPR");
        app = open("BG3");
        // Once the agreement is approved, REVISION returns 2; the revision dialog is then loaded
        // and executed with comments.
        assertEquals(2, app.REVISION());
        app.getWebClientSession().loadDialog("revision");
        DataBean dialog = app.getWebClientSession().getCurrentDialog();
        dialog.setValue("comments", "new rates");
        dialog.execute();

        // Revision 1 is the new row: PNDREV, with the comments, and with schedule PS1 and its 5.0
        // markup copied from revision 0.
        MboRemote rev = PlusPAgreementTest.read("BG3", 1);
        assertEquals("PNDREV", rev.getString("status"));
        assertEquals("new rates", rev.getString("revisioncomments"));
        MboRemote ps = rev.getMboSet("PLUSPPRICESCHED").getMbo(0);
        assertEquals("PS1", ps.getString("priceschedule"));
        assertEquals("PNDREV", ps.getString("status"));
        assertEquals(5.0, ps.getMboSet("PLUSPMATMU").getMbo(0).getDouble("calcmaterials"), 0);
        try
        {
            // While revision 1 is pending, a further REVISION is refused with pendingrev.
            open("BG3").REVISION();
            fail("a second pending revision");
        }
        catch (MXException e)
        {
            assertEquals("pendingrev", e.getErrorKey());
        }

        app = open("BG3");
        // Row 1, by the revisionnum order, is the pending revision; approving it marks revision 0
        // REVISED.
        app.setCurrentRow(1);
        changeStatus(app, "APPR");
        assertEquals("APPR", PlusPAgreementTest.read("BG3", 1).getString("status"));
        assertEquals("REVISED", PlusPAgreementTest.read("BG3", 0).getString("status"));
    }

    @Test
    public void termsTableAddsRowsOnlyWhileEditable() throws Exception
    {
        PlusPAgreementTest.agreement("BG7");
        PlusPAgreementBean app = open("BG7");
        DataBean terms = app.getWebClientSession().getDataBean("terms");
        terms.addrow();
        // The first term added gets seqnum 10.
        assertEquals(10, terms.getMboSet().getMbo(0).getInt("seqnum"));
        ((PlusPTermsBean) terms).selectterms();
        // selectterms went through while the agreement was DRAFT; after approval it throws
        // invalidStatusTo.
        changeStatus(app, "APPR");
        terms = open("BG7").getWebClientSession().getDataBean("terms");
        try
        {
            ((PlusPTermsBean) terms).selectterms();
            fail("terms chosen for an approved agreement");
        }
        catch (MXException e)
        {
            assertEquals("invalidStatusTo", e.getErrorKey());
        }
    }

    @Test
    public void termsTableAddsARowBesideAFreeTextTerm() throws Exception
    {
        PlusPAgreementTest.agreement("BG13");
        DataBean terms = open("BG13").getWebClientSession().getDataBean("terms");
        terms.addrow();
        terms.setValue("description", "free text");
        // A second addrow after a free-text term moves to a new row whose description is empty.
        terms.addrow();
        assertTrue(terms.getMbo().isNull("description"));
    }

    @Test
    public void scheduleTablesAddRows() throws Exception
    {
        PlusPAgreementTest.agreement("BG8");
        PlusPAgreementBean app = open("BG8");
        DataBean schedules = app.getWebClientSession().getDataBean("priceschedules");
        schedules.addrow();
        MboSetRemote set = schedules.getMboSet();
        // The new schedule may land before or after the helper's existing one, so the row without
        // a priceschedule is taken as the added one.
        int row = set.getMbo(0).isNull("priceschedule") ? 0 : 1;
        MboRemote added = set.getMbo(row);
        // The added schedule takes customer CBG8 from the agreement and service type PS.
        assertEquals("CBG8", added.getString("customer"));
        assertEquals("PS", added.getString("servicetype"));
        schedules.setCurrentRow(row);
        try
        {
            // The markup table refuses a row under a schedule that has no name, with key
            // nullPriceSched.
            app.getWebClientSession().getDataBean("pscraftmu").addrow();
            fail("a markup line under a schedule without its name");
        }
        catch (MXException e)
        {
            assertEquals("nullPriceSched", e.getErrorKey());
        }
        added.setValue("priceschedule", "PS2");
        DataBean markups = app.getWebClientSession().getDataBean("pscraftmu");
        markups.addrow();
        // Once the schedule is named PS2, a markup row added under it carries the schedule's
        // sanum.
        assertEquals(added.getString("sanum"), markups.getMboSet().getMbo(0).getString("sanum"));
    }
}
