/*
 * Activates two SR SLAs and applies only one of them to a new service request through a
 * where-limited PlusPSLASet. It then checks that the SLARECORDS set's selection list offers the
 * other SLA and leaves out the one already applied.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;

/** The select-SLAs list of a service request: the active SLAs that match it, less those already applied. */
public class PlusPSLASelectTest
{
    /**
     * Saves a draft SR SLA with a 2-hour RESPONSE commitment, re-reads it so the status change
     * runs on the stored row, and activates it through a SLACHANGESTATUS row and execute.
     */
    static void activate(String sanum) throws Exception
    {
        MboRemote sla = PlusPSLATest.sla(sanum, "SR");
        MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
        commitment.setValue("type", "RESPONSE");
        commitment.setValue("value", 2);
        commitment.setValue("unitofmeasure", "HOURS");
        sla.getThisMboSet().save();
        sla = PlusPSLATest.read("SLA", sanum);
        MboSetRemote change = sla.getMboSet("$change", "SLACHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();
    }

    @Test
    public void appliedSlaIsLeftOutOfTheList() throws Exception
    {
        activate("SLAPICK1");
        activate("SLAPICK2");
        MboRemote sr = PlusPSLATest.set("SR").add();
        sr.setValue("ticketid", "SRPICK1");
        sr.setValue("class", "SR");
        sr.setValue("status", "NEW");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("reportdate", new Date());
        PlusPSLASet slas = (PlusPSLASet) PlusPSLATest.set("SLA");
        slas.setWhere("sanum = 'SLAPICK1'");
        // Because of the where clause, only SLAPICK1 becomes an SLA record of the ticket.
        slas.apply(sr);

        // The list returned here is read through sanum, so its rows are SLA rows rather than SLA
        // records.
        MboSetRemote list = ((PlusPSLARecordsSet) sr.getMboSet("SLARECORDS")).getSLAsToSelect(false);
        List<String> listed = new ArrayList<String>();
        for (int i = 0; list.getMbo(i) != null; i++)
            listed.add(list.getMbo(i).getString("sanum"));
        // The other active SLA stays selectable, while the applied one is gone.
        assertTrue(listed.contains("SLAPICK2"));
        assertFalse(listed.contains("SLAPICK1"));
    }
}
