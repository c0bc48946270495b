/*
 * Sets up and runs an upgrade step that adds the PLUSPSECGR and PLUSPCUSOB applications and their
 * data. init only fills inherited configuration fields with table, column and index descriptions,
 * clones SECURGROUP as PLUSPSECGR and adds two SECURITY menu rows. process copies CHRTACCT menu
 * rows into PLUSPCUSOB and points three maxobject classnames at PlusP set classes. When dbIn is 2
 * it also realigns maxsequence with the ids it has written. The dbIn value picks how each new
 * maxmenuid is made: a local counter for 2, and maxmenuseq for 1 and 3, in two different syntaxes.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_226 extends AutoUpgradeTemplateIS
    implements UpgConstants
{

    /**
     * Each constructor passes its arguments straight to the matching superclass constructor and
     * adds no state of its own.
     */
    public V7110_226(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_226(Connection connection, PrintStream printstream)
        throws Exception
    {
        super(connection, printstream);
    }

    public V7110_226(Connection connection, HashMap hashmap, PrintStream printstream)
        throws Exception
    {
        super(connection, hashmap, printstream);
    }

    protected void init()
        throws Exception
    {
        // Each row is {new table, column, object, attribute}, and in all three the column and
        // attribute share a name; for example, PLUSPCUSTAUTH.CUSTOMER is matched with
        // PLUSPCUSTOMER.CUSTOMER.
        String newTableColumns[][] = new String[3][];
        newTableColumns[0] = (new String[] {
            "PLUSPCUSTAUTH", "GROUPNAME", "MAXGROUP", "GROUPNAME"
        });
        newTableColumns[1] = (new String[] {
            "PLUSPCUSTAUTH", "CUSTOMER", "PLUSPCUSTOMER", "CUSTOMER"
        });
        newTableColumns[2] = (new String[] {
            "PLUSPCUSTOBJECT", "OBJECTNAME", "MAXOBJECT", "OBJECTNAME"
        });
        // Rows list an existing object and a column for it. Nine rows have two entries, while the
        // PLUSPRESTRTYPE row carries a third and fourth, SECURITYRESTRICT and RESTRICTION, in the
        // same shape as the rows of newTableColumns.
        newPColumns = (new String[][] {
            new String[] {
                "MAXGROUP", "PLUSPAUTHNONCUST"
            }, new String[] {
                "MAXGROUP", "PLUSPAUTHALLCUST"
            }, new String[] {
                "MAXGROUP", "PLUSPAUTHCUSTVND"
            }, new String[] {
                "MAXGROUP", "PLUSPAUTHPERSLST"
            }, new String[] {
                "MAXGROUP", "PLUSPAUTHGRPLST"
            }, new String[] {
                "MAXGROUP", "PLUSPRESTRICTOPT"
            }, new String[] {
                "SECURITYRESTRICT", "PLUSPCUSTRESTR"
            }, new String[] {
                "CONDITION", "PLUSPCUSTOBJECT"
            }, new String[] {
                "CONDITION", "PLUSPRESTROPTION"
            }, new String[] {
                "CONDITION", "PLUSPRESTRTYPE", "SECURITYRESTRICT", "RESTRICTION"
            }
        });
        // Each entry holds three arrays: {table}, {ordinal as a string}, {columns}. Both new
        // tables get ordinal 1 on their own id column and ordinal 2 on their name columns, and
        // PLUSPCUSTAUTH's ordinal 2 spans GROUPNAME and CUSTOMER together.
        newUniqueIndexArray = (new String[][][] {
            new String[][] {
                new String[] {
                    "PLUSPCUSTOBJECT"
                }, new String[] {
                    "1"
                }, new String[] {
                    "PLUSPCUSTOBJECTID"
                }
            }, new String[][] {
                new String[] {
                    "PLUSPCUSTOBJECT"
                }, new String[] {
                    "2"
                }, new String[] {
                    "OBJECTNAME"
                }
            }, new String[][] {
                new String[] {
                    "PLUSPCUSTAUTH"
                }, new String[] {
                    "1"
                }, new String[] {
                    "PLUSPCUSTAUTHID"
                }
            }, new String[][] {
                new String[] {
                    "PLUSPCUSTAUTH"
                }, new String[] {
                    "2"
                }, new String[] {
                    "GROUPNAME", "CUSTOMER"
                }
            }
        });
        scriptFileName = "V7110_226";
        // These are the same two tables that head the rows of newTableColumns, which is then
        // stored as colsNewPTables.
        newPTables = (new String[] {
            "PLUSPCUSTAUTH", "PLUSPCUSTOBJECT"
        });
        colsNewPTables = newTableColumns;
        addClonedApp("SECURGROUP", "PLUSPSECGR", "Security Groups (SP)", true, false);
        // parseLong needs base to be a decimal string; a non-numeric value throws
        // NumberFormatException and stops init. The offset is added to the parsed number, so a
        // base of 11000 asks for position 11023.
        String base = menuGetNextPosition("MODULE", "SECURITY", "10930");
        String position = menuGetNextPosition("MODULE", "SECURITY", "" + (Long.parseLong(base) + 23L));
        menuAddRow("MODULE", "SECURITY", "APP", "PLUSPSECGR", position, "0", null);
        // base is fetched again rather than reused, so the offset is taken from the menu as it
        // stands after the PLUSPSECGR row was added. PLUSPCUSOB is then asked for at base plus 26,
        // three past the offset used for PLUSPSECGR.
        base = menuGetNextPosition("MODULE", "SECURITY", "10930");
        position = menuGetNextPosition("MODULE", "SECURITY", "" + (Long.parseLong(base) + 26L));
        menuAddRow("MODULE", "SECURITY", "APP", "PLUSPCUSOB", position, "0", null);
    }

    /**
     * One Statement serves three queries in turn, and each ResultSet is closed in its own finally
     * before the next query runs. The inserts are gathered in arraylist and run in two batches:
     * the SAVE/CLEAR copies while the statement is open, and the CREATCON copies after it is
     * closed.
     */
    protected void process()
        throws Exception
    {
        // i holds the next maxmenuid used for dbIn 2 only. It starts at max(maxmenuid) plus one
        // and is pre-incremented before each use, so with a current maximum of 500 the first
        // copied row gets 502 and the next 503. An empty maxmenu yields SQL NULL, which getInt
        // reads as 0.
        int i = 0;
        String insertSql = "";
        String maxMenuId = "";
        Statement statement = con.createStatement();
        ResultSet resultset = null;
        ArrayList arraylist = new ArrayList();
        try
        {
        try
        {
            resultset = statement.executeQuery("select max(maxmenuid) from maxmenu");
            resultset.next();
            i = resultset.getInt(1);
            i++;
        }
        finally
        {
            if(resultset != null)
                resultset.close();
        }
        try
        {
            // Each SAVE or CLEAR row of CHRTACCT becomes one INSERT ... SELECT that copies just
            // that row, keyed by its own maxmenuid, under moduleapp PLUSPCUSOB; two matching rows
            // give two inserts.
            resultset = statement.executeQuery("select maxmenuid FROM  maxmenu where moduleapp  = 'CHRTACCT' and keyvalue in ('SAVE', 'CLEAR')");
            do
            {
                if(!resultset.next())
                    break;
                maxMenuId = resultset.getString(1).toUpperCase();
                // For dbIn 2 the id is written as a literal from i, and the continue skips the
                // other branches. dbIn 1 and 3 take the id from maxmenuseq instead, and any other
                // dbIn value adds no insert for the row.
                if(dbIn == 2)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    keyvalue,    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    " + ++i + " FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                    continue;
                }
                if(dbIn == 1)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    keyvalue,    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    maxmenuseq.nextval FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                }
                else
                if(dbIn == 3)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    keyvalue,    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    nextval for maxmenuseq FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                }
            } while(true);
        }
        finally
        {
            if(resultset != null)
                resultset.close();
        }
        // The first batch runs before the RUNREPORTS query; when no SAVE or CLEAR row matched,
        // nothing is executed.
        if(!arraylist.isEmpty())
        {
            executeSql(arraylist);
            arraylist.clear();
        }
        try
        {
            // The RUNREPORTS row is copied the same way, but with keyvalue replaced by CREATCON. i
            // keeps counting from where the SAVE/CLEAR loop stopped, so dbIn 2 ids stay distinct
            // within this run.
            resultset = statement.executeQuery("select maxmenuid FROM  maxmenu where moduleapp  = 'CHRTACCT' and keyvalue = 'RUNREPORTS'");
            do
            {
                if(!resultset.next())
                    break;
                maxMenuId = resultset.getString(1).toUpperCase();
                if(dbIn == 2)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    'CREATCON',    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    " + ++i + " FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                    continue;
                }
                if(dbIn == 1)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    'CREATCON',    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    maxmenuseq.nextval FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                }
                else
                if(dbIn == 3)
                {
                    insertSql = "INSERT INTO  maxmenu      ( menutype ,    moduleapp ,    position ,    subposition ,    elementtype ,    keyvalue ,    headerdescription ,    url ,    visible ,    image ,    accesskey ,    tabdisplay ,    maxmenuid )  SELECT    menutype,    'PLUSPCUSOB',    position,    subposition,    elementtype,    'CREATCON',    headerdescription,    url,    visible,    image,    accesskey,    tabdisplay,    nextval for maxmenuseq FROM  maxmenu where moduleapp  = 'CHRTACCT' and maxmenuid = " + maxMenuId;
                    arraylist.add(insertSql);
                }
            } while(true);
        }
        finally
        {
            if(resultset != null)
                resultset.close();
        }
        }
        finally
        {
            // The statement is closed here even when a query or the first executeSql batch throws.
            if(statement != null)
                statement.close();
        }
        // The CREATCON inserts run only after the statement has been closed.
        if(!arraylist.isEmpty())
        {
            executeSql(arraylist);
            arraylist.clear();
        }
        // Each classname is set in both maxobject and maxobjectcfg, so the two tables name the
        // same class for CONDITION, SECURITYRESTRICT and MAXGROUP.
        executeSql("update maxobject set classname = 'psdi.plusp.app.pluspsecgr.PlusPConditionSet' where objectname = 'CONDITION'");
        executeSql("update maxobjectcfg set classname = 'psdi.plusp.app.pluspsecgr.PlusPConditionSet' where objectname = 'CONDITION'");
        executeSql("update maxobject set classname = 'psdi.plusp.app.pluspsecgr.PlusPSecurityRestrictSet' where objectname = 'SECURITYRESTRICT'");
        executeSql("update maxobjectcfg set classname = 'psdi.plusp.app.pluspsecgr.PlusPSecurityRestrictSet' where objectname = 'SECURITYRESTRICT'");
        executeSql("update maxobject set classname = 'psdi.plusp.app.pluspsecgr.PlusPMaxGroupSet' where objectname = 'MAXGROUP'");
        executeSql("update maxobjectcfg set classname = 'psdi.plusp.app.pluspsecgr.PlusPMaxGroupSet' where objectname = 'MAXGROUP'");
        // Only dbIn 2 wrote explicit maxmenuid values from the counter. This block sets
        // maxreserved for each listed table and id column to that column's current maximum, or to
        // 0 through isnull when the table is empty. For MAXMENU this equals the highest id now
        // present, including the rows just inserted.
        if(dbIn == 2)
        {
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            arraylist.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            // Twenty-three updates were just added, so the list is never empty here and this batch
            // always runs for dbIn 2.
            if(!arraylist.isEmpty())
            {
                executeSql(arraylist);
                arraylist.clear();
            }
        }
    }
}
