package psdi.script;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.Test;

public class UpdateDBTest
{
    private static String one(Statement st, String sql) throws Exception
    {
        try (ResultSet rs = st.executeQuery(sql))
        {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void theWholeChainUpdatesADatabase() throws Exception
    {
        Connection con = psdi.serviceprovider.en.ProductEnablerTest.db("chain");
        Statement st = con.createStatement();
        // a database before the add-on's update, with the response plan's old customer crossover
        UpdateDB.beforeUpdate(con);
        st.execute("insert into crossoverdomain (domainid, sourcefield, destfield) values ('PLUSPCUST2SR', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER')");
        st.execute("insert into organization (organizationid, orgid) values (1, 'EAGLENA')");
        st.execute("insert into site (siteid, orgid) values ('BEDFORD', 'EAGLENA')");
        st.execute("insert into maxgroup (groupname, maxgroupid) values ('TECH', 1), ('BILLING', 2)");
        st.execute("merge into maxapps (app, description, maintbname) key (app) values ('ASSET', 'Assets', 'ASSET'), ('CI', 'CIs', 'CI'),"
            + " ('PLUSPBILL', 'Billing', 'PLUSPBILLBATCH')");
        st.execute("insert into sigoption (app, optionname, description) values ('ASSET', 'READ', 'Read'), ('ASSET', 'SAVE', 'Save')");
        st.execute("insert into applicationauth (groupname, app, optionname) values ('TECH', 'ASSET', 'READ'), ('TECH', 'ASSET', 'SAVE'),"
            + " ('BILLING', 'PLUSPBILL', 'READ')");
        st.execute("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue) values"
            + " ('MODULE', 'ASSETS', 10, 0, 'APP', 'ASSET'), ('APPMENU', 'ASSET', 10, 0, 'OPTION', 'SAVE')");
        st.execute("insert into sla (slaid, slanum, description, status, orgid, commoditygroup) values (1, 'GOLD', 'Gold', 'ACTIVE', 'EAGLENA', 'IT')");
        st.execute("insert into slaassetloc (slanum, location, siteid) values ('GOLD', 'BR300', 'BEDFORD')");
        // V7110_233's script file (none ships) leaves the new SLA table to be renamed
        File dir = Files.createTempDirectory("scripts").toFile();
        Files.write(new File(dir, "V7110_233.dbc").toPath(),
            "drop table sla;\ncreate table pluspxxxsla as select * from pluspservagree where 1 = 0;\n".getBytes());
        HashMap params = new HashMap();
        params.put("scriptdir", dir.getPath());
        File content = new File(dir, "content.xml");
        Files.write(content.toPath(), ("<document docid=\"ISContentGenerator\"><ALNDOMAIN tbname=\"ALNDOMAIN\">ALNDOMAIN<KEY key=\"CHAINCOLOR|RED|null|null\""
            + " status=\"NEWONLY\"><ATTRIBUTE name=\"DOMAINID\" new=\"CHAINCOLOR\" /><ATTRIBUTE name=\"VALUE\" new=\"RED\" /><ATTRIBUTE name=\"ALNDOMAINID\" new=\"903\" />"
            + "</KEY></ALNDOMAIN></document>").getBytes());
        params.put("contentfile", content.getPath());
        UpdateDB.update(con, params);

        assertEquals("GOLD", one(st, "select sanum from pluspservagree where slanum = 'GOLD'"));
        assertEquals("psdi.plusp.app.plusprespplan.PlusPConditionRPLeadContinue", one(st, "select classname from condition"
            + " where conditionnum = (select sourcecondition from crossoverdomain where domainid = 'PLUSPRP2WO' and destfield = 'LEAD')"));
        assertEquals("psdi.plusp.app.person.PlusPConditionPersonCustomerContinue", one(st, "select classname from condition"
            + " where conditionnum = (select sourcecondition from crossoverdomain where domainid = 'PLUSPCUST2SR')"));
        assertEquals("1", one(st, "select count(*) from alndomain where domainid = 'CHAINCOLOR'"));
        assertEquals("BR300", one(st, "select location from pluspapplloc where ownertable = 'SLA' and ownerid = 'GOLD'"));
        assertEquals("IT", one(st, "select commoditygroup from pluspapplserv where ownerid = 'GOLD'"));
        assertEquals("Assets (SP)", one(st, "select description from maxapps where app = 'PLUSPASSET'"));
        assertEquals("2", one(st, "select count(*) from applicationauth where app = 'PLUSPASSET' and groupname = 'TECH'"));
        assertEquals("1", one(st, "select count(*) from maxmenu where moduleapp = 'PLUSPASSET' and keyvalue = 'PLUSPACUST'"));
        assertEquals("1", one(st, "select count(*) from applicationauth where app = 'PLUSPBILL' and optionname = 'REFRESHBB' and groupname = 'BILLING'"));
        assertEquals("1", one(st, "select count(*) from maxrelationship where name = 'PLUSPCUSTASSOC' and parent = 'LOCATIONS'"));
        assertEquals("6", one(st, "select count(*) from maxrelationship where name = 'PLUSPCUSTASSOC' and parent in ('BULLETINBOARD', 'ITEM', 'PERSON',"
            + " 'SERVICEITEMS', 'SOLUTION') or name = 'PLUSPBILLLINE' and parent = 'WORKORDER'"));
        assertEquals("1", one(st, "select count(*) from information_schema.columns where table_name = 'TICKET' and column_name = 'PLUSPMAXPRICE'"));
        assertEquals("1", one(st, "select count(*) from maxsysindexes where name = 'PLUSPAPPLSERV_NDX2'"));
        assertEquals("1", one(st, "select count(*) from information_schema.tables where table_name = 'SLA'"));
    }

    @Test
    public void newConditionsFollowTheNumericallyHighestOne() throws Exception
    {
        Connection con = psdi.serviceprovider.en.ProductEnablerTest.db("condnums");
        Statement st = con.createStatement();
        UpdateDB.beforeUpdate(con);
        st.execute("insert into condition (conditionnum, type) values ('BMXAQ999', 'CLASS'), ('BMXAQ1003', 'CLASS')");
        new psdi.serviceprovider.en.V7120_01(con, new HashMap(), System.out).run();
        assertEquals("8", one(st, "select count(*) from condition where classname like 'psdi.plusp.app.plusprespplan.PlusPConditionRP%'"));
    }
}
