/*
 * Grants the PLUSPBILL option AM400 in applicationauth to every maxgroup group that already holds
 * READ on PLUSPBILL, as one step run through AutoUpgradeTemplate. process reads the largest
 * applicationauthid, lists the qualifying group ids, and builds one INSERT ... SELECT per group.
 * It chooses how each new id is made from dbIn: a sequence for 1 and 3, a running counter for 2.
 * The statements are collected and passed to executeSql only after the reading Statement is
 * closed. When dbIn is 2, it then sets maxsequence.maxreserved for a fixed list of tables to each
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

public class V7110_101 extends AutoUpgradeTemplate implements UpgConstants {

    public V7110_101(Connection con)
        throws Exception {
        super(con);
    }

    public V7110_101(Connection con, PrintStream out)
        throws Exception {
        super(con, out);
    }

    public V7110_101(Connection con, HashMap matchDetails, PrintStream out)
    throws Exception {
        super(con, matchDetails, out);
    }

    @Override
    protected void init()
        throws Exception {
        // Gives the inherited scriptFileName field this class's own name.
        scriptFileName = "V7110_101";
    }

    @Override
    protected void process()
        throws Exception {
        int numerr = 0;
        Statement stmt                = con.createStatement();
        ResultSet rs                  = null;
        // Holds every generated statement, so all reads end and the Statement is closed before any
        // write goes out through executeSql.
        ArrayList sql                 = new ArrayList();
        int applicationauthidN = 0;
        try {
            try {
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                // max gives NULL on an empty table, which getInt reads as 0, so the counter starts
                // at 1. With a current maximum of 500 it starts at 501, and because the INSERT
                // pre-increments it, the first new row gets 502 and the next gets 503.
                applicationauthidN = rs.getInt(1) + 1;
            } finally {
                if (rs != null) rs.close();
            }
            try {
                // The same EXISTS test is repeated inside each INSERT, so a group that loses READ
                // before executeSql runs gets no row.
                rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	)");
                while (rs.next()) {
                    // The id is pasted into the SQL without quotes, so the match relies on
                    // maxgroupid holding numeric text.
                    String maxgroupid = rs.getString(1).toUpperCase();
                    // Only dbIn values 1, 2 and 3 add a statement; any other value leaves the list
                    // empty and inserts nothing.
                    if (dbIn == 2) {
                        // no sequence used here: ids are numbered on from the current maximum
                        sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'AM400',    groupname,    "+(++applicationauthidN)+" FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = " + maxgroupid);
                    }
                    else if (dbIn == 1) {
                        // Here the database sequence supplies the id, so applicationauthidN is
                        // never advanced on this path.
                        sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'AM400',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = " + maxgroupid);
                     }
                    else if (dbIn == 3) {
						// Same insert, calling the sequence through the NEXTVAL FOR expression
						// form.
						sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'AM400',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = " + maxgroupid);
                    }
                }
            } finally {
                if (rs != null) rs.close();
            }
        } finally {
            // Closed before executeSql runs, including when a query throws; in that case no insert
            // is sent.
            if (stmt != null) stmt.close();
        }
        // With no qualifying groups the call is skipped; clearing lets the same list carry the
        // maxsequence updates.
        if (!sql.isEmpty())
        {
            executeSql(sql);
            sql.clear();
        }
        // Ids on this path are written as literals, so maxreserved for applicationauth and the
        // other listed tables is set to each table's current maximum, leaving it no lower than any
        // stored id.
        if (dbIn == 2)
        {
            // isnull turns an empty table's max into 0, so an empty maxmenu stores 0 rather than
            // NULL.
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // This row shares the name MAXATTRIBUTEID with the maxattribute row above; only tbname
            // tells the two apart, as with the maxobject and maxviewcolumn pairs.
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sql.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            // Twenty-three updates were just added, so this test always passes and all of them go
            // in one executeSql call.
            if (!sql.isEmpty())
            {
                executeSql(sql);
                sql.clear();
            }
        }
    }
}
