/*
 * Grants the RUNREPORTS option of the PLUSPPBILL application to each security group that already
 * holds READ on it, as one database upgrade step. The process method first reads the current
 * highest applicationauthid. It then reads the qualifying group ids and builds one INSERT per
 * group into a list. That list runs through executeSql only after both queries and their statement
 * are closed. When dbIn is 2, a second batch then resets maxreserved in maxsequence to each listed
 * table's current maximum id.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

/**
 * Upgrade step built on AutoUpgradeTemplate: it supplies init and process, and uses the inherited
 * connection con, the database type flag dbIn and executeSql.
 */
public class V7110_99 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Each constructor only forwards its arguments to the matching AutoUpgradeTemplate
     * constructor, so connection, output stream and result hash handling all live in the base
     * class.
     */
    public V7110_99( Connection conn ) throws Exception
    {
        super( conn );
    }


    public V7110_99( Connection conn, PrintStream filewriter ) throws Exception
    {
        super( conn, filewriter );
    }


    public V7110_99( Connection conn, HashMap rsHash, PrintStream fileWriter )
                                                                               throws Exception
    {
        super( conn, rsHash, fileWriter );
    }


    /**
     * Sets the script file name.
     *
     */
    protected void init() throws Exception
    {
        scriptFileName = "V7110_99";
    }


    /**
     * Does all reading through one Statement before any writes, so the INSERT statements never run
     * while a query over applicationauth is still open.
     */
    protected void process() throws Exception
    {
    //grant the RUNREPORTS option on PLUSPPBILL to every group that can read it
         int maxId=0;
         // The same Statement serves both queries, and the outer finally closes it even if either
         // query throws.
         Statement st=con.createStatement();
         ResultSet rs=null;
         ArrayList rs2=new ArrayList();
         try
           {
           try
              {
              // An aggregate always yields one row, so next() is not checked. On an empty table
              // max() is NULL and getInt returns 0, making maxId 1.
              rs = st.executeQuery( "select max(applicationauthid) from applicationauth" );      
              rs.next();
              maxId=rs.getInt(1);
              maxId++;
              }
           finally
              {
              // The first ResultSet is closed before rs is reused for the group query.
              if (rs !=null)
                 rs.close(); 
              }
          
            try
              {
              // The EXISTS subquery keeps only groups with a READ row for PLUSPPBILL. Each
              // returned maxgroupid becomes one queued INSERT, and an empty result queues nothing.
              rs = st.executeQuery( "select maxgroupid FROM  maxgroup where   exists "+ 
                  "\t(  "+
                  "\tSELECT * "+
                  "\tFROM  applicationauth  "+
                  "\tWHERE"+
                  "\t applicationauth.groupname  = maxgroup.groupname "+
                  "\t AND"+
                  "\tapplicationauth.optionname  = 'READ' "+
                  "\t AND"+
                  "\tapplicationauth.app  = 'PLUSPPBILL' "+
                  "\t)" ); 
              while (rs.next())
                {
                // The id is pasted unquoted into the INSERT's where clause, so each INSERT selects
                // exactly the one group row it was built for. The EXISTS test is repeated there,
                // so a group that loses READ before the batch runs gets no row.
                String maxGroupId=rs.getString(1).toUpperCase();
                // dbIn decides how each new applicationauthid is made. With 2, the value is a
                // literal from the local counter: with a current max of 40, maxId is 41 after the
                // first query, and the first group gets 42, the next 43. With 1 it is
                // applicationauthseq.nextval, and with 3 it is nextval for applicationauthseq. Any
                // other dbIn queues no INSERT.
                if (dbIn ==2)
                   rs2.add("INSERT INTO  applicationauth  "+   
                           "    ( app ,    optionname ,    groupname ,    applicationauthid )  "+
                           "SELECT  "+ 
                           "  'PLUSPPBILL',  "+  
                           "  'RUNREPORTS',  "+  
                           "  groupname,  "+  
                           "  "+(++maxId)+" "+
                           "FROM  maxgroup where   exists "+ 
                           "\t(  "+
                           "\tSELECT * "+
                           "\tFROM  applicationauth  "+
                           "\tWHERE"+
                           "\t applicationauth.groupname  = maxgroup.groupname "+
                           "\t AND"+
                           "\tapplicationauth.optionname  = 'READ' "+
                           "\t AND"+
                           "\tapplicationauth.app  = 'PLUSPPBILL' "+
                           "\t) and maxgroupid = "+maxGroupId);
                else if (dbIn == 1)
                   rs2.add("INSERT INTO  applicationauth  "+   
                           "    ( app ,    optionname ,    groupname ,    applicationauthid )  "+
                           "SELECT  "+ 
                           "  'PLUSPPBILL',  "+  
                           "  'RUNREPORTS',  "+  
                           "  groupname,  "+  
                           "  applicationauthseq.nextval "+
                           "FROM  maxgroup where   exists "+ 
                           "\t(  "+
                           "\tSELECT * "+
                           "\tFROM  applicationauth  "+
                           "\tWHERE"+
                           "\t applicationauth.groupname  = maxgroup.groupname "+
                           "\t AND"+
                           "\tapplicationauth.optionname  = 'READ' "+
                           "\t AND"+
                           "\tapplicationauth.app  = 'PLUSPPBILL' "+
                           "\t) and maxgroupid = "+maxGroupId);
                else if (dbIn == 3)
                    rs2.add("INSERT INTO  applicationauth  "+   
                            "    ( app ,    optionname ,    groupname ,    applicationauthid )  "+
                            "SELECT  "+ 
                            "  'PLUSPPBILL',  "+  
                            "  'RUNREPORTS',  "+  
                            "  groupname,  "+  
                            "  nextval for applicationauthseq "+
                            "FROM  maxgroup where   exists "+ 
                            "\t(  "+
                            "\tSELECT * "+
                            "\tFROM  applicationauth  "+
                            "\tWHERE"+
                            "\t applicationauth.groupname  = maxgroup.groupname "+
                            "\t AND"+
                            "\tapplicationauth.optionname  = 'READ' "+
                            "\t AND"+
                            "\tapplicationauth.app  = 'PLUSPPBILL' "+
                            "\t) and maxgroupid = "+maxGroupId);
                }
              }
            finally
              {
              // Closes the group ResultSet even when building an INSERT throws.
              if (rs !=null)
                 rs.close(); 
              }
           }
       finally
          {
          if (st !=null)
             st.close();  
          }
        // Runs only after the statement is closed, and is skipped when no group qualified.
        if (!rs2.isEmpty())
           {
           executeSql(rs2);
           // The list is cleared so the maxsequence updates below reuse it without running the
           // INSERTs a second time.
           rs2.clear();
           }
        // set maxsequence
        if (dbIn == 2)
           {
            // Runs only for dbIn 2, the branch that assigned applicationauthid by hand, so the
            // APPLICATIONAUTH row of maxsequence is raised to the new maximum. Every other listed
            // table is brought in line the same way. isnull(...,0) writes 0 for an empty table
            // instead of NULL.
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // Rows are matched on both tbname and name, so MAXATTRIBUTE and MAXATTRIBUTECFG keep
            // separate maxreserved values though both use the name MAXATTRIBUTEID.
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            rs2.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'"); 
            if (!rs2.isEmpty())
               {
               // The update batch goes through the same executeSql path as the INSERTs, and
               // clearing afterwards leaves the list empty.
               executeSql(rs2);
               rs2.clear();
               }
            }
        }


}
