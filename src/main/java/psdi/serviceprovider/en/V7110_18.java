/*
 * Grants the STATUS option of the PLUSPRESP application to each group that already holds READ on
 * it, as an AutoUpgradeTemplate upgrade step. process reads the highest applicationauthid, lists
 * the maxgroupid of every qualifying group and builds one INSERT ... SELECT per group, choosing
 * from dbIn how the new id is produced. The statements are only collected while the cursor is
 * open, and they go to the inherited executeSql after the statement is closed. When dbIn is 2 the
 * ids are written explicitly, so the maxsequence reservations for a fixed list of tables are reset
 * to each table's current maximum.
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

public class V7110_18 extends AutoUpgradeTemplate implements UpgConstants
{

	/**
	 * Each constructor hands its arguments unchanged to the matching AutoUpgradeTemplate
	 * constructor; the class adds no fields, so all its behaviour lives in init and process.
	 */
	public V7110_18(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_18(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}

	public V7110_18(Connection con, HashMap locInfo, PrintStream out) throws Exception
	{
		super(con, locInfo, out);
	}

	@Override
	protected void init() throws Exception
	{
      // Only the script name is set here; this step registers no menu rows.
      scriptFileName = "V7110_18";
   }

   @Override
   protected void process() throws Exception
   {
      int newMaxAppsId = 0;

      // Next explicit applicationauthid; it is read and advanced only on the dbIn == 2 path.
      int key = 0;
      Statement st = null;
      ResultSet rs = null;
      // Raw list of SQL strings. The inserts are gathered here instead of being executed inside
      // the loop, so none of them runs while the result set over applicationauth is still open.
      ArrayList sql = new ArrayList();
      try
      {
         st = con.createStatement();

         try
         {
            // A max() aggregate always yields one row, so the result of next() is not checked. On
            // an empty table max() is SQL NULL, getInt returns 0 and key becomes 1; with a maximum
            // of 100, key becomes 101.
            rs = st.executeQuery("select max(applicationauthid) from applicationauth");
            rs.next();
            key = rs.getInt(1) + 1;                      
         }
         finally
         {
            // Closed before the same Statement runs the group query below, which reassigns rs.
            if (rs != null)
            {
               rs.close();
            }
         }

         try
         {
            // Finds each group that already has READ on PLUSPRESP; only those groups get the
            // STATUS grant.
            rs = st.executeQuery(
                     "select maxgroupid FROM  maxgroup where   exists "+ 
                     "\t(  "+ 
                     "\tSELECT * "+ 
                     "\tFROM  applicationauth  "+ 
                     "\tWHERE"+
                     "\t applicationauth.groupname  = maxgroup.groupname "+ 
                     "\t AND"+
                     "\tapplicationauth.optionname  = 'READ' "+
                     "\t AND"+
                     "\tapplicationauth.app  = 'PLUSPRESP' "+
                     "\t)");
            while (rs.next())
            {
               // The value is concatenated unquoted into each insert's last condition, so every
               // statement is limited to this maxgroupid.
               String groupuid = rs.getString(1).toUpperCase();

               // explicit ids here; the other databases take the value from applicationauthseq
               if ( dbIn == 2 )
               {
                  // key is pre-incremented, so ids continue from key + 1. With a maximum of 100,
                  // key is 101 and the groups get 102, 103 and so on, in result order. The EXISTS
                  // test repeats the outer query's filter, and together with the maxgroupid
                  // condition the SELECT copies only maxgroup rows for this group that still hold
                  // READ.
                  sql.add("INSERT INTO  applicationauth "+
                          "     ( app , "+
                          "   optionname , "+
                          "   groupname , "+
                          "   applicationauthid ) "+ 
                          " SELECT "+
                          "   'PLUSPRESP', "+
                          "   'STATUS', "+
                          "   groupname, "+
                          "   " + ++key + 
                          " FROM  maxgroup where   exists "+ 
                          "\t(  "+ 
                          "\tSELECT * "+ 
                          "\tFROM  applicationauth  "+ 
                          "\tWHERE"+
                          "\t applicationauth.groupname  = maxgroup.groupname "+ 
                          "\t AND"+
                          "\tapplicationauth.optionname  = 'READ' "+
                          "\t AND"+
                          "\tapplicationauth.app  = 'PLUSPRESP' "+
                          "\t) and maxgroupid = "+groupuid); 
               }
               else if ( dbIn == 1 )
               {
                  // The id comes from applicationauthseq through its nextval pseudo-column, so key
                  // is not used on this path.
                  sql.add("INSERT INTO  applicationauth "+
                          "     ( app , "+
                          "   optionname , "+
                          "   groupname , "+
                          "   applicationauthid ) "+ 
                          " SELECT "+
                          "   'PLUSPRESP', "+
                          "   'STATUS', "+
                          "   groupname, "+
                          "   applicationauthseq.nextval "+
                          "FROM  maxgroup where   exists "+ 
                          "\t(  "+ 
                          "\tSELECT * "+ 
                          "\tFROM  applicationauth  "+ 
                          "\tWHERE"+
                          "\t applicationauth.groupname  = maxgroup.groupname "+ 
                          "\t AND"+
                          "\tapplicationauth.optionname  = 'READ' "+
                          "\t AND"+
                          "\tapplicationauth.app  = 'PLUSPRESP' "+
                          "\t) and maxgroupid = "+groupuid);
                                   
               }
               else if ( dbIn == 3 )
               {
                  // Same grant, with the id from NEXTVAL FOR applicationauthseq. For a dbIn other
                  // than 1, 2 or 3 no branch matches and no statement is added.
                  sql.add("INSERT INTO  applicationauth "+
                          "     ( app , "+
                          "   optionname , "+
                          "   groupname , "+
                          "   applicationauthid ) "+ 
                          " SELECT "+
                          "   'PLUSPRESP', "+
                          "   'STATUS', "+
                          "   groupname, "+
                          "   nextval for applicationauthseq FROM  maxgroup where   exists "+ 
                          "\t(  "+ 
                          "\tSELECT * "+ 
                          "\tFROM  applicationauth  "+ 
                          "\tWHERE"+
                          "\t applicationauth.groupname  = maxgroup.groupname "+ 
                          "\t AND"+
                          "\tapplicationauth.optionname  = 'READ' "+
                          "\t AND"+
                          "\tapplicationauth.app  = 'PLUSPRESP' "+
                          "\t) and maxgroupid = "+groupuid);
               }
            }
         }
         finally
         {
            if ( rs != null )
            {
               rs.close();
            }
         }
      }
      finally
      {
         // The statement is closed even when a query fails; the exception then leaves process
         // before any insert or sequence update has run.
         if ( st != null )
         {
            st.close();
         }
      }

      // Skipped when no group qualified or when dbIn matched no branch.
      if ( ! sql.isEmpty() )
      {
         executeSql(sql);
         // Cleared so the same list can carry the maxsequence updates without re-running the
         // inserts.
         sql.clear();
      }

      // resynchronize the reserved sequence values with the tables
      if ( dbIn == 2 )
      {
         // Each update sets maxreserved to the highest id now in its table, which covers the
         // explicit applicationauthid values written above. isnull turns the NULL max() of an
         // empty table into 0. For example, if the inserts ended at applicationauthid 103, the
         // APPLICATIONAUTH row gets maxreserved 103.
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxmenuid" + "),0) from " + "maxmenu" + ") where tbname='MAXMENU' and name='MAXMENUID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "applicationauthid" + "),0) from " + "applicationauth" + ") where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "sigoptionid" + "),0) from " + "sigoption" + ") where tbname='SIGOPTION' and name='SIGOPTIONID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "appdoctypeid" + "),0) from " + "appdoctype" + ") where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxappsid" + "),0) from " + "maxapps" + ") where tbname='MAXAPPS' and name='MAXAPPSID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxgroupid" + "),0) from " + "maxgroup" + ") where tbname='MAXGROUP' and name='MAXGROUPID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxattributeid" + "),0) from " + "maxattribute" + ") where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
         // MAXATTRIBUTECFG reuses the MAXATTRIBUTEID column name, so its own maxsequence row is
         // picked out by tbname; the same holds for MAXOBJECTCFG and MAXVIEWCOLUMNCFG below.
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxattributeid" + "),0) from " + "maxattributecfg" + ") where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "organizationid" + "),0) from " + "organization" + ") where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxobjectid" + "),0) from " + "maxobject" + ") where tbname='MAXOBJECT' and name='MAXOBJECTID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxobjectid" + "),0) from " + "maxobjectcfg" + ") where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "contractdefaultid" + "),0) from " + "contractdefault" + ") where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "propertyassocid" + "),0) from " + "propertyassoc" + ") where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "synonymdomainid" + "),0) from " + "synonymdomain" + ") where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "siteuid" + "),0) from " + "site" + ") where tbname='SITE' and name='SITEUID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "classspecid" + "),0) from " + "classspec" + ") where tbname='CLASSSPEC' and name='CLASSSPECID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxvarsid" + "),0) from " + "maxvars" + ") where tbname='MAXVARS' and name='MAXVARSID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "autokeyid" + "),0) from " + "autokey" + ") where tbname='AUTOKEY' and name='AUTOKEYID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxviewcolumnid" + "),0) from " + "maxviewcolumn" + ") where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "maxviewcolumnid" + "),0) from " + "maxviewcolumncfg" + ") where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "propertydefaultid" + "),0) from " + "propertydefault" + ") where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "worktypeid" + "),0) from " + "worktype" + ") where tbname='WORKTYPE' and name='WORKTYPEID'");
         sql.add("update maxsequence set maxreserved=(select isnull(max(" + "contracttypeuid" + "),0) from " + "contracttype" + ") where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

         if (!sql.isEmpty())
         {
            // Runs the 23 updates through the inherited executeSql, after the insert batch has
            // already been executed.
            executeSql(sql);
            sql.clear();
         }
      }
   }   
}
