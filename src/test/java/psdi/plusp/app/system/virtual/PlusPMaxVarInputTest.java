/*
 * Creates an organization, opens its MAXVARINPUT option set and calls setup(false) before reading
 * its first row. It checks the value lists offered for the work order, SO and SR bill-status
 * options and refuses an invalid street-address choice. It then sets three options, runs execute()
 * and reads the stored maxvars rows back with SQL.
 */
package psdi.plusp.app.system.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.app.system.virtual.MaxVarInputSet;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXException;

/** The organization options: bill-status lists of each record type's closing statuses, the street address option and the SLA ranking flag. */
public class PlusPMaxVarInputTest
{
    /**
     * Walks the list until getMbo returns null and joins each row as "domainid:value" with a
     * space; trim drops the trailing space, and an empty list gives "".
     */
    static String values(MboSetRemote list) throws Exception
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; list.getMbo(i) != null; i++)
            s.append(list.getMbo(i).getString("domainid")).append(':').append(list.getMbo(i).getString("value")).append(' ');
        return s.toString().trim();
    }

    @Test
    public void billStatusListsStreetOptionAndRanking() throws Exception
    {
        MboSetRemote orgs = PlusPCustomerTest.set("ORGANIZATION");
        orgs.add().setValue("orgid", "OPTORG");
        orgs.save();
        orgs.setWhere("orgid = 'OPTORG'");
        MaxVarInputSet options = (MaxVarInputSet) orgs.getMbo(0).getMboSet("MAXVARINPUT");
        options.setup(false);
        MboRemote o = options.getMbo(0);

        // Ordering by value makes the joined string predictable, because CLOSE sorts before COMP.
        MboSetRemote wo = o.getMboValue("pluspbillstatwo").getList();
        wo.setOrderBy("value");
        assertEquals("WOSTATUS:CLOSE WOSTATUS:COMP", values(wo));
        MboSetRemote so = o.getMboValue("pluspbillstatso").getList();
        so.setOrderBy("value");
        assertEquals("PLUSPSOSTATUS:CLOSE PLUSPSOSTATUS:COMPLETE", values(so));
        // The SR bill-status list is checked by count only: two entries.
        assertEquals(2, o.getMboValue("pluspbillstatsr").getList().count());

        try
        {
            // "SOME" is neither REQUIRED nor NODETAIL, so the error group and key are expected as
            // system#notvalidmaxvarvalue.
            o.setValue("pluspstreetaddrdet", "SOME");
            fail("only REQUIRED or NODETAIL");
        }
        catch (MXException e)
        {
            assertEquals("system#notvalidmaxvarvalue", e.getErrorGroup() + "#" + e.getErrorKey());
        }
        o.setValue("pluspstreetaddrdet", "NODETAIL");
        o.setValue("pluspbillstatwo", "COMP");
        o.setValue("useslaranking", true);
        // execute writes the edited options to maxvars; the boolean true is expected back as "1".
        options.execute();
        // The three varvalue strings are joined with spaces and compared in a single assertion.
        assertEquals("NODETAIL COMP 1", String.join(" ",
            MXServer.getMXServer().getMaximoDD().queryString("select varvalue from maxvars where varname = 'PLUSPSTREETADDRDET' and orgid = 'OPTORG'"),
            MXServer.getMXServer().getMaximoDD().queryString("select varvalue from maxvars where varname = 'PLUSPBILLSTATWO' and orgid = 'OPTORG'"),
            MXServer.getMXServer().getMaximoDD().queryString("select varvalue from maxvars where varname = 'USESLARANKING' and orgid = 'OPTORG'")));
    }
}
