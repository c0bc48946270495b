/*
 * Adds a SAVE grant on PLUSPSO for every maxgroup row whose groupname already holds READ on
 * PLUSPSO in applicationauth. process reads the current highest applicationauthid, lists the
 * matching maxgroupid values and builds one INSERT per id, taking the id from a local counter when
 * dbIn is 2 or from applicationauthseq when dbIn is 1 or 3. Once the Statement is closed the list
 * goes to the inherited executeSql, and for dbIn 2 a second batch sets maxreserved in maxsequence
 * to the current max id of 23 tables.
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

public class V7110_71 extends AutoUpgradeTemplate implements UpgConstants {
   public V7110_71(Connection con) throws Exception {
      super(con);
   }

   public V7110_71(Connection con, PrintStream log) throws Exception {
      super(con, log);
   }

   public V7110_71(Connection con, HashMap configHash, PrintStream log) throws Exception {
      super(con, configHash, log);
   }

   protected void init() throws Exception {
      this.scriptFileName = "V7110_71";
   }

   /**
    * Reads happen first and writes later, through one shared list of SQL strings; the JDBC
    * Statement is released before anything is written.
    */
   protected void process() throws Exception {
      int seqApplicationAuth = 0;
      Statement stmt = this.con.createStatement();
      ResultSet rs = null;
      ArrayList sqlStatements = new ArrayList();

      try {
         try {
            rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
            // max over the whole table returns a single row even when the table is empty, where
            // the NULL result reads as 0.
            rs.next();
            // Starts one above the current max and is bumped before each insert, so with a max of
            // 7 the SAVE rows get ids 9, 10 and upward.
            seqApplicationAuth = rs.getInt(1) + 1;
         } finally {
            // Null only when executeQuery failed, so the close is guarded; the same rs is then
            // reused for the group query.
            if (rs != null) {
               rs.close();
            }

         }

         try {
            // The EXISTS keeps only groups whose groupname has an applicationauth row with
            // optionname READ and app PLUSPSO; a group with no such row gets no SAVE row at all.
            rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t)");

            while(rs.next()) {
               // Despite the variable name this holds maxgroupid, uppercased and later appended
               // without quotes; a NULL value would throw here.
               String groupName = rs.getString(1).toUpperCase();
               if (this.dbIn == 2) {
                  // The INSERT repeats the EXISTS test and also pins maxgroupid, so it adds only
                  // rows of that group that still pass the READ check when the batch runs; the id
                  // is the next literal from the counter.
                  sqlStatements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SAVE',    groupname,    " + ++seqApplicationAuth + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupName);
               } else if (this.dbIn == 1) {
                  // Sequence value in the .nextval form; the counter is still advanced nowhere on
                  // this branch and its value is ignored.
                  sqlStatements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SAVE',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupName);
               } else if (this.dbIn == 3) {
                  // NEXTVAL FOR sequence form; for any dbIn outside 1 to 3 no insert is queued, so
                  // the batch below is skipped.
                  sqlStatements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SAVE',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupName);
               }
            }
         } finally {
            if (rs != null) {
               rs.close();
            }

         }
      } finally {
         // Released before executeSql, which only receives the string list.
         if (stmt != null) {
            stmt.close();
         }

      }

      // Empty when no group holds READ on PLUSPSO or dbIn matched no branch; clear makes room for
      // the sequence updates.
      if (!sqlStatements.isEmpty()) {
         this.executeSql(sqlStatements);
         sqlStatements.clear();
      }

      // Only the dbIn 2 path, which wrote literal ids. Each statement sets maxreserved for one
      // tbname and name pair to that table's max id, 0 if it has no rows; running after the
      // inserts makes APPLICATIONAUTH include the new SAVE rows.
      if (this.dbIn == 2) {
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
         // MAXATTRIBUTECFG shares the MAXATTRIBUTEID name with MAXATTRIBUTE, so the tbname filter
         // is what selects its own row.
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
         sqlStatements.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
         // Always true at this point, as 23 updates were just queued.
         if (!sqlStatements.isEmpty()) {
            this.executeSql(sqlStatements);
            sqlStatements.clear();
         }
      }

   }
}
