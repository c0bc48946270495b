/*
 * Adds an SLA_HOLD system property, links a display condition for the SLAHOLD option of the SLA
 * application to the all-users group, and adds eight CLASS conditions for response plan
 * continuation. process first reads the group name from maxvars. It inserts the SLA_HOLD property
 * rows only when none exist, then scans existing BMXAQ condition numbers to pick the next free
 * suffix. That counter is shared by the display condition and the eight class conditions, which
 * take consecutive numbers, and the last suffix used is written back as the CONDITIONNUM autokey
 * seed. Class conditions go through doSafeInsert, while the group, authorisation and display rows
 * are collected and run together at the end.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7120_01 extends AutoUpgradeTemplateIS
{
    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *           a connection to the database
     * @throws Exception
     */
    public V7120_01(Connection con) throws Exception
    {
        super(con);
    }

    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *           a connection to the database
     * @param logStream
     *           a PrintStream for the log to be written to
     * @throws Exception
     */
    public V7120_01(Connection con, PrintStream logStream) throws Exception
    {
        super(con, logStream);
    }

    /**
     * Constructor for Upgrade
     * 
     * @param con
     *           a connection to the database
     * @param upgradeParams
     *           run-time upgrade params
     * @param logStream
     *           a PrintStream for the log to be written to
     * @throws Exception
     */
    public V7120_01(Connection con, HashMap upgradeParams, PrintStream logStream)
        throws Exception
    {
        super(con, upgradeParams, logStream);
    }

    /**
     * Additional setup (post constructor initialisation)
     * 
     * @throws Exception if any
     */
    @Override
    protected void init() throws Exception
    {
        scriptFileName = "V7120_01";
    }

    /**
     * Main processor
     * 
     * @throws Exception if any
     */
    @Override
    protected void process() throws Exception
    {
        // Base-class processing runs before any of this script's own reads and inserts.
        super.process();

        // A single Statement serves every query below. Each ResultSet is closed in its own finally
        // before the next query reuses rs, and the Statement itself is closed in the outer
        // finally.
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = con.createStatement();
            
            // Get the ALLUSER group name.
            String allUsersGroup = null;
            
            try
            {
                 // Only the first row is read. The value is later embedded between quotes as the
                 // group name in the ctrlgroup and applicationauth inserts.
                 rs = stmt.executeQuery("select varvalue from maxvars where varname='ALLUSERGROUP'");
                 rs.next();
                 allUsersGroup = rs.getString("varvalue");
            }
            finally
            {
                if (null != rs)
                    rs.close();
            }
            
            //SLA_HOLD system property.
            
            try
            {
                 // The existence check keeps this step repeatable: when a SLA_HOLD row is already
                 // present, nothing is added and the list handed to executeSql stays empty.
                 rs = stmt.executeQuery("select varvalue from maxvars where varname='SLA_HOLD'");
                 ArrayList sqls = new ArrayList();
                 if (!rs.next())
                 {
                     // Insert the SLA_HOLD system property.
                     sqls.add(reformatSqlForDB("insert into maxvartype (description, varname, vartype, defaultvalue, maxvartypeid) values ('SLA Hold', 'SLA_HOLD', 'SYSTEM', '0', maxvartypeseq.nextval)"));
                     sqls.add(reformatSqlForDB("insert into maxvars (varvalue, varname, maxvarsid) values ('0', 'SLA_HOLD', maxvarsseq.nextval)"));
                     // The attribute row puts SLA_HOLD on MAXVARINPUT as a required YORN field
                     // with attributeno 122. The maxattributecfg insert below carries the same
                     // values, so a change to one should be mirrored in the other.
                     sqls.add(reformatSqlForDB("insert into maxattribute (required, userdefined, maxtype, attributeno, restricted, title, persistent, localizable, esigenabled, remarks, isldowner, defaultvalue, alias, mlsupported, mustbe, eauditenabled, objectname, scale, canautonum, attributename, length, mlinuse, ispositive, searchtype, maxattributeid) values (1, 0, 'YORN', 122, 0, 'Allow SLA Hold to be specified on SLA’s', 0, 0, 0, 'Allow SLA Hold to be specified on SLA’s?', 0, '0', 'SLA_HOLD', 0, 0, 0, 'MAXVARINPUT', 0, 0, 'SLA_HOLD', 1, 0, 1, 'NONE', maxattributeseq.nextval)"));
                     sqls.add(reformatSqlForDB("insert into maxattributecfg (localizable, esigenabled, changed, remarks, mlsupported, eauditenabled, attributename, canautonum, length, ispositive, searchtype, required, maxtype, userdefined, attributeno, restricted, title, persistent, isldowner, alias, defaultvalue, mustbe, scale, objectname, mlinuse, maxattributeid) values (0, 0, 'N', 'Allow SLA Hold to be specified on SLA’s?', 0, 0, 'SLA_HOLD', 0, 1, 1, 'NONE', 1, 'YORN', 0, 122, 0, 'Allow SLA Hold to be specified on SLA’s', 0, 0, 'SLA_HOLD', '0', 0, 0, 'MAXVARINPUT', 0, maxattributecfgseq.nextval)"));
                 }
                 // Runs whether or not rows were added. This list is local to the try block and is
                 // separate from the one built for the control rows later.
                 executeSql(sqls);
            }
            finally
            {
                if (null != rs)
                    rs.close();
            }
            // Both the scan below and every new conditionnum use this prefix, so numbers made here
            // are found by the same LIKE on a later run, and that run starts above them.
            String firstPart = "BMXAQ";
            int condNumVal = 0;
            try
            {
                // Reads every prefixed condition and keeps the numeric maximum of the suffixes.
                // A value with a non-numeric suffix is skipped. Example: 'BMXAQ999' and
                // 'BMXAQ1005' give 1006, and 'BMXAQ12A' is skipped.
                String sql = "select conditionnum from condition " +
                        "where conditionnum like '" + firstPart + "%'";
                rs = stmt.executeQuery(sql);
                // -1 marks that no numeric suffix was found, so a real suffix of 0 still counts: a
                // lone 'BMXAQ0' gives condNumVal 1.
                int maxNum = -1;
                while (rs.next())
                {
                    // Rows come from a LIKE on the prefix, so cutting firstPart.length()
                    // characters leaves just the suffix; 'BMXAQ1005' leaves '1005'.
                    String maxCondNum = rs.getString(1).substring(firstPart.length());
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(maxCondNum);
                    // The digits must cover the whole suffix. A value equal to the bare prefix
                    // leaves an empty suffix, fails find(), and is skipped.
                    if (m.find() && m.start() == 0 && m.end() == maxCondNum.length())
                    {
                        // Its an integer, so keep the largest
                        maxNum = Math.max(maxNum, Integer.valueOf(m.group()));
                    }
                }
                if (maxNum >= 0)
                {
                    condNumVal = maxNum;
                    condNumVal++;
                }
                else
                {
                    // When no prefixed condition exists, or only skipped ones,
                    // numbering starts at 1001.
                    condNumVal = 1000;
                    condNumVal++;
                }
            }
            finally
            {
                if (rs != null) {
                    rs.close();
                }
            }

            // ctrlGroupId links the ctrlgroup row to its ctrlcondition row, and ctrlCondId1 links
            // that ctrlcondition to its ctrlcondprop row. Each id is drawn once here and reused in
            // the matching inserts.
            int ctrlGroupId = nextValFor("ctrlgroup");
            int ctrlCondId1 = nextValFor("ctrlcondition");
            
            ArrayList sqls = new ArrayList();
            
            // The group name read from ALLUSERGROUP is spliced into the SQL text inside quotes.
            // The SLAHOLD option on app SLA is the one the condition below controls.
            sqls.add(reformatSqlForDB("insert into ctrlgroup (ctrlgroupid,groupname, optionname, app, groupseq) values	("+ctrlGroupId+", '"+allUsersGroup+"', 'SLAHOLD','SLA', 10)"));
            
            // display
            sqls.add(reformatSqlForDB("insert into applicationauth(groupname,app,optionname,conditionnum,applicationauthid) values('"+allUsersGroup+"','SLA','SLAHOLD','"+firstPart+condNumVal+"', APPLICATIONAUTHSEQ.NEXTVAL)"));
            // The display condition takes the first free number, condNumVal itself. Its expression
            // tests for a maxvars row with the given varname; the doubled single quotes are SQL
            // escapes inside the quoted expression literal.
            sqls.add(reformatSqlForDB("insert into condition (conditionnum,type,expression,description,conditionid) values ('"+firstPart+condNumVal+"','EXPRESSION','exists(select maxvarsid from maxvars where varname=''DBTSDCOM_PMP'')','Defines if the sla hold will be shown.', conditionseq.nextval)"));
            sqls.add(reformatSqlForDB("insert into ctrlcondition (ctrlconditionid, ctrlgroupid, conditionnum, conditionseq, reevaluate) values	("+ctrlCondId1+", "+ctrlGroupId+", '"+firstPart+condNumVal+"', 10, 1)"));
            // This property row applies when the condition result is 0 and sets the display
            // property to false for that result.
            sqls.add(reformatSqlForDB("insert into ctrlcondprop(ctrlcondpropid,property,propertyvalue,conditionresult,ctrlconditionid) values(ctrlcondpropseq.nextval,'display','false',0,"+ctrlCondId1+")"));
            
            // insert conditions
            InsertStatementHolder ish = new InsertStatementHolder("condition");			
            // Pre-increment gives each class condition the next number after the display
            // condition. Example: with 'BMXAQ1005' as the highest existing value, the display
            // condition is BMXAQ1006 and these eight take BMXAQ1007 to BMXAQ1014.
            ish.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish.add("type", "CLASS");
            ish.add("description","Enables the response plan to continue to be applied");
            ish.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPSolutionContinue");
            ish.addAsIs("conditionid","conditionseq.nextval");
            // Each class condition goes to doSafeInsert here, one at a time, before the collected
            // control and display rows in sqls are run at the end.
            doSafeInsert(ish);
            
            InsertStatementHolder ish2 = new InsertStatementHolder("condition");			
            ish2.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish2.add("type", "CLASS");
            ish2.add("description","Enables the response plan to continue to be applied");
            ish2.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPCrewContinue");
            ish2.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish2);
            
            InsertStatementHolder ish3 = new InsertStatementHolder("condition");			
            ish3.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish3.add("type", "CLASS");
            ish3.add("description","Enables the response plan to continue to be applied");
            ish3.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPLeadContinue");
            ish3.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish3);
            
            InsertStatementHolder ish4 = new InsertStatementHolder("condition");			
            ish4.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish4.add("type", "CLASS");
            ish4.add("description","Enables the response plan to continue to be applied");
            ish4.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerContinue");
            ish4.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish4);
            
            InsertStatementHolder ish5 = new InsertStatementHolder("condition");			
            ish5.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish5.add("type", "CLASS");
            ish5.add("description","Enables the response plan to continue to be applied");
            ish5.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerGroupContinue");
            ish5.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish5);
            
            InsertStatementHolder ish6 = new InsertStatementHolder("condition");			
            ish6.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish6.add("type", "CLASS");
            ish6.add("description","Enables the response plan to continue to be applied");
            ish6.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPPersonGroupContinue");
            ish6.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish6);
            
            InsertStatementHolder ish7 = new InsertStatementHolder("condition");			
            ish7.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish7.add("type", "CLASS");
            ish7.add("description","Enables the response plan to continue to be applied");
            ish7.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPSupervisorContinue");
            ish7.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish7);
            
            InsertStatementHolder ish8 = new InsertStatementHolder("condition");			
            ish8.add("conditionnum","'"+firstPart+(++condNumVal)+"'");
            ish8.add("type", "CLASS");
            ish8.add("description","Enables the response plan to continue to be applied");
            ish8.add("classname","psdi.plusp.app.plusprespplan.PlusPConditionRPVendorContinue");
            ish8.addAsIs("conditionid","conditionseq.nextval");
            doSafeInsert(ish8);			
     
            // After the last pre-increment, condNumVal holds the highest suffix used. The seed
            // becomes 1014 in the example above, or 1009 when no numeric BMXAQ condition existed.
            sqls.add(reformatSqlForDB("UPDATE autokey SET seed="+condNumVal+" WHERE autokeyname='CONDITIONNUM'"));
            
            // Hands the ctrlgroup, applicationauth, condition, ctrlcondition, ctrlcondprop and
            // autokey statements over as one list, in the order they were added.
            executeSql(sqls);
        }
        finally
        {
            // Closes the shared statement even when a query or insert throws.
            if (null != stmt)
                stmt.close();
        }
    }
}
