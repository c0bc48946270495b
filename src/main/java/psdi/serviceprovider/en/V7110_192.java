/*
 * Copies the attribute definitions of object PLUSPSERVAGREE into new rows for object SLA, in both
 * maxattribute and maxattributecfg, as an upgrade step built on AutoUpgradeTemplate. process()
 * first reads the highest maxattributeid of each table, then runs four query-then-insert passes:
 * the persistent rows of maxattribute, the persistent rows of maxattributecfg, then the
 * non-persistent rows of each. Each pass builds one INSERT ... SELECT per source row in a shared
 * list, hands the batch to executeSql and clears the list before the next pass begins. Field dbIn
 * picks how each new id is produced, and when it is 2 the method ends by resetting maxreserved in
 * maxsequence for a fixed set of tables.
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
 * Uses con, dbIn, scriptFileName and executeSql, none of which are declared in this class.
 */
public class V7110_192 extends AutoUpgradeTemplate implements UpgConstants {
    /**
     * Each constructor passes its arguments straight to the matching base constructor and adds no
     * state of its own.
     */
    public V7110_192(Connection con) throws Exception {
        super(con);
    }

    public V7110_192(Connection con, PrintStream log) throws Exception {
        super(con, log);
    }

    /**
     * Same as the other constructors, but also forwards an options map and an output stream.
     */
    public V7110_192(Connection con, HashMap options,
            PrintStream out) throws Exception {
        super(con, options, out);
    }

    /**
     * Sets scriptFileName to the same text as this class's simple name.
     */
    protected void init() throws Exception {
        scriptFileName = "V7110_192";
    }

    // dbIn 1 takes new ids from "seq.nextval", 2 numbers them here, 3 uses "nextval for seq"
    protected void process() throws Exception {
        // Both counters start at the table's highest id plus one, and only the dbIn == 2 branches
        // read or advance them.
        int maxattributeid = 0;
        int maxattributecfgid = 0;
        // One Statement serves all four queries, and the outer finally closes it; each ResultSet
        // is closed before the next query runs on it.
        Statement st = con.createStatement();
        ResultSet rs = null;
        // Holds the source row's id as text so it can be spliced into the WHERE clause of the
        // matching INSERT.
        String rowid = null;
        // Batch of INSERT or UPDATE texts, reused by every pass and cleared after each executeSql
        // call.
        ArrayList<String> sqlList = new ArrayList<String>();
        try {
            try {
                rs = st
                        .executeQuery("select max(maxattributeid) from maxattribute");
                // An aggregate query always returns one row, so next() needs no check; on an empty
                // table MAX yields SQL NULL and getInt returns 0, giving a counter of 1.
                rs.next();
                // Example: if the highest id is 500, the counter becomes 501.
                maxattributeid = rs.getInt(1) + 1;
            } finally {
                // Closing in finally releases the cursor even when the query or read throws.
                if (rs != null)
                    rs.close();
            }
            try {
                rs = st
                        .executeQuery("select max(maxattributeid) from maxattributecfg");
                rs.next();
                // Kept apart from maxattributeid because the config table numbers its rows on its
                // own.
                maxattributecfgid = rs.getInt(1) + 1;
            } finally {
                if (rs != null)
                    rs.close();
            }
            try {
                // Lists the ids of every persistent attribute of PLUSPSERVAGREE; each one drives
                // one INSERT below.
                rs = st
                        .executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1");
                while (rs.next()) {
                    // The id is numeric text, so upper-casing leaves it as it is before it goes
                    // into the SQL.
                    rowid = rs.getString(1).toUpperCase();
                    // dbIn 1 names the sequence with the "seq.nextval" form, so the database
                    // assigns each new id while the INSERT runs.
                    if (dbIn == 1) {
                        // The copy sets restricted and localizable to 0, objectname and entityname
                        // to 'SLA', and columnname to the source attributename; every other column
                        // comes from the source row, and the WHERE clause repeats the object and
                        // persistent filters plus the id, so it matches the one source row.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 2) {
                        // Pre-increment means the first id used is two above the old maximum.
                        // Example: with a highest id of 500 the counter is 501, so the first copy
                        // gets 502 and the second gets 503.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
                                        + (++maxattributeid)
                                        + " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 3) {
                        // dbIn 3 uses the "nextval for seq" form; any dbIn other than 1, 2 or 3
                        // adds nothing, so the pass inserts no rows.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    }
                }
            } finally {
                if (rs != null)
                    rs.close();
            }
            // Runs this pass's inserts before the next query. Clearing the list keeps them from
            // running again with a later batch.
            if (!sqlList.isEmpty()) {
                executeSql(sqlList);
                sqlList.clear();
            }
            try {
                // The same persistent PLUSPSERVAGREE rows, this time read from the config table.
                rs = st
                        .executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1");
                while (rs.next()) {
                    rowid = rs.getString(1).toUpperCase();
                    if (dbIn == 1) {
                        // Differs from the maxattribute copy only by the extra changed column, set
                        // to 'N', and by drawing ids from maxattributecfgseq.
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 2) {
                        // Advances maxattributecfgid, not maxattributeid, so ids in the two tables
                        // never share a counter.
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    "
                                        + (++maxattributecfgid)
                                        + " FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 3) {
                        // Same copy as dbIn 1, with the id taken by "nextval for
                        // maxattributecfgseq".
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = "
                                        + rowid);
                    }
                }
            } finally {
                if (rs != null)
                    rs.close();
            }
            // Puts the config copies of the persistent attributes in place before the
            // non-persistent passes start.
            if (!sqlList.isEmpty()) {
                executeSql(sqlList);
                sqlList.clear();
            }
            try {
                // Non-persistent attributes of PLUSPSERVAGREE. The new SLA rows do not match this
                // filter, so rows inserted by the earlier passes are not copied again.
                rs = st
                        .executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0");
                while (rs.next()) {
                    rowid = rs.getString(1).toUpperCase();
                    if (dbIn == 1) {
                        // Unlike the persistent copies, entityname and columnname are written as
                        // null, not 'SLA' and the attribute name.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 2) {
                        // Same null entityname and columnname, with the id taken from the
                        // in-memory counter.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
                                        + (++maxattributeid)
                                        + " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 3) {
                        // Here entityname and columnname are left out of both the column list and
                        // the SELECT, so the database fills them in instead of receiving an
                        // explicit null.
                        sqlList
                                .add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    }
                }
            } finally {
                if (rs != null)
                    rs.close();
            }
            // Runs the non-persistent maxattribute copies before the config table is read.
            if (!sqlList.isEmpty()) {
                executeSql(sqlList);
                sqlList.clear();
            }
            try {
                // Non-persistent PLUSPSERVAGREE rows of the config table, the last of the four
                // passes.
                rs = st
                        .executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0");
                while (rs.next()) {
                    rowid = rs.getString(1).toUpperCase();
                    if (dbIn == 1) {
                        // Null entityname and columnname as in the maxattribute pass, plus changed
                        // set to 'N'.
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 2) {
                        // Continues maxattributecfgid from where the persistent config pass left
                        // it, so ids stay unique across both config passes.
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    "
                                        + (++maxattributecfgid)
                                        + " FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    } else if (dbIn == 3) {
                        // entityname and columnname are again left out of the column list, as in
                        // the matching maxattribute statement.
                        sqlList
                                .add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SLA',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 0 and maxattributeid = "
                                        + rowid);
                    }
                }
            } finally {
                if (rs != null)
                    rs.close();
            }
        } finally {
            // Closes the shared Statement on every exit path; batches already passed to executeSql
            // are not undone here if a later pass throws.
            if (st != null)
                st.close();
        }
        // The fourth batch runs after the Statement is closed because executeSql does not use st;
        // when a pass throws, this step is never reached.
        if (!sqlList.isEmpty()) {
            executeSql(sqlList);
            sqlList.clear();
        }
        // dbIn 2 is the mode where ids were numbered in memory. Each update below sets maxreserved
        // in maxsequence to the highest id now in its table.
        if (dbIn == 2) {
            // isnull(max(...), 0) gives 0 for an empty table. The row to update is picked by the
            // tbname and name pair.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            // Covers the maxattribute ids this method just numbered when dbIn is 2.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // Shares the name MAXATTRIBUTEID with the maxattribute row, so tbname alone tells the
            // two apart.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            // The config object table also keys on MAXOBJECTID and is told apart from MAXOBJECT by
            // tbname.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            // SITE is keyed by siteuid, not a column ending in id, and the name column matches
            // that.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            // Same tbname pattern as the other config tables: MAXVIEWCOLUMNCFG reuses the
            // MAXVIEWCOLUMNID name.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            // CONTRACTTYPE is also keyed by a uid column, contracttypeuid.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            // The list always holds the 23 updates added above, so this batch always runs when
            // dbIn is 2.
            if (!sqlList.isEmpty()) {
                executeSql(sqlList);
                sqlList.clear();
            }
        }
    }
}
