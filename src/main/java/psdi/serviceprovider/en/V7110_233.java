/*
 * Runs an upgrade step for the SLA object and the PLUSPPRICES transaction type, with behaviour
 * split by dbIn. init names the script and, for dbIn 3 only, lists SLA in changeViews.
 * doMasterScript works only while no maxview row named SLA exists. It links TRANSTYPE to a domain,
 * runs the inherited master script, applies same-as updates, adjusts attribute settings and
 * renames pluspxxxsla to sla. process runs the inherited processing and then updateMaxDomainLink.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_233 extends AutoUpgradeTemplateIS
    implements UpgConstants
{

    public V7110_233(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_233(Connection connection, PrintStream printstream)
        throws Exception
    {
        super(connection, printstream);
    }

    public V7110_233(Connection connection, HashMap hashmap, PrintStream printstream)
        throws Exception
    {
        super(connection, hashmap, printstream);
    }

    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_233";
        if(dbIn == 3)
            changeViews = (new String[] {
                "SLA"
            });
    }

    protected void doMasterScript()
        throws Exception
    {
        // This check guards the whole method, so nothing below runs once a maxview row named SLA
        // exists.
        if(!util.rowFound("select 1 from maxview where viewname = 'SLA'"))
        {
            // The text as written uses maxdomainlinkseq.nextval. dbIn 2 passes it through
            // CommonShell.reformatForSqlsvr, dbIn 3 swaps in the nextval for form, and any other
            // value runs it unchanged.
            String insertSql = "insert into maxdomainlink (objectname, attributename, domainid, maxdomainlinkid)values ('PLUSPPRICES','TRANSTYPE','PLUSPGBTRANSTYPE', maxdomainlinkseq.nextval)";
            if(dbIn == 2)
                insertSql = CommonShell.reformatForSqlsvr(con, insertSql);
            else
            if(dbIn == 3)
                insertSql = "insert into maxdomainlink (objectname, attributename, domainid, maxdomainlinkid)values ('PLUSPPRICES','TRANSTYPE','PLUSPGBTRANSTYPE', nextval for maxdomainlinkseq)";
            executeSql(insertSql);
            Statement statement = null;
            try
            {
                statement = con.createStatement();
                ResultSet resultset = null;
                try
                {
                    // The inherited master script runs inside the try, so the statement is closed
                    // even if it throws. Each SLA attribute with both sameasobject and
                    // sameasattribute set is then passed to sameasUpdateSub in that column order.
                    super.doMasterScript();
                    resultset = statement.executeQuery("select attributename, sameasobject, sameasattribute from maxattribute where objectname='SLA' and sameasattribute is not null and sameasobject is not null");
                    while(resultset.next()) 
                        sameasUpdateSub("SLA", resultset.getString(1), resultset.getString(2), resultset.getString(3));
                }
                finally
                {
                    if(resultset != null)
                        resultset.close();
                }
            }
            finally
            {
                if(statement != null)
                    statement.close();
            }
            executeSql("update maxattribute set classname='psdi.app.site.FldOrganizationID'  where objectname='SLA' and attributename='ORGID'");
            executeSql("update maxattributecfg set classname='psdi.app.site.FldOrganizationID'  where objectname='SLA' and attributename='ORGID'");
            executeSql("update maxattribute set searchtype='TEXT' where objectname='SLA' and attributename='DESCRIPTION'");
            executeSql("update maxattributecfg set searchtype='TEXT'  where objectname='SLA' and attributename='DESCRIPTION'");
            executeSql("update maxattribute set searchtype='TEXT' where objectname='SLA' and attributename='DESCRIPTION_LONGDESCRIPTION'");
            executeSql("update maxattributecfg set searchtype='TEXT' where objectname='SLA' and attributename='DESCRIPTION_LONGDESCRIPTION'");
            executeSql("update maxattribute set domainid = null where objectname in ('PLUSPPRICES','PLUSPPRICESCHED') and attributename = 'TRANSTYPE'");
            executeSql("update maxattributecfg set domainid = null where objectname in ('PLUSPPRICES','PLUSPPRICESCHED') and attributename = 'TRANSTYPE'");
            // dbIn 2 renames with sp_rename, dbIn 3 skips the rename, and every other value runs a
            // rename statement.
            if(dbIn == 2)
                executeSql("sp_rename pluspxxxsla,sla");
            else
            if(dbIn != 3)
                executeSql("rename pluspxxxsla to sla");
        }
    }

    protected void process()
        throws Exception
    {
        super.process();
        updateMaxDomainLink();
    }
}
