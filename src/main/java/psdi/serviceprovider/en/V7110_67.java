/*
 * Upgrade step that copies the two WORKORDER attributes PLUSPQUOTEDPRICE and PLUSPQUOTETYPE to the
 * objects WOACTIVITY, WOCHANGE and WORELEASE, in maxattribute and maxattributecfg, and adds
 * matching rows to maxviewcolumn and maxviewcolumncfg. process() runs twelve passes in a fixed
 * order: three targets times four tables. Each pass reads source ids through one shared Statement,
 * queues one INSERT ... SELECT per id in a shared list, then hands the list to the inherited
 * executeSql and clears it. dbIn decides whether new ids come from local counters seeded from
 * table maximums or from a sequence in one of two syntaxes. When dbIn is 2, the step ends by
 * resetting maxreserved in maxsequence.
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
 * All the work is in process(). The constructors and init() only pass arguments to
 * AutoUpgradeTemplate and set scriptFileName. con, dbIn and executeSql, used below, are not
 * declared in this class and come from its supertypes.
 */
@SuppressWarnings("unchecked")
public class V7110_67 extends AutoUpgradeTemplate implements UpgConstants {
    /**
     * Each of the three constructors only calls the matching base constructor, with the
     * connection, the optional output stream and the optional language map passed through
     * unchanged.
     */
    public V7110_67(Connection connection) throws Exception {
        super(connection);
    }

    public V7110_67(Connection connection, PrintStream outStream) throws Exception {
        super(connection, outStream);
    }

    /**
     * The raw HashMap goes to the base class as given; nothing in this class reads it afterwards.
     */
    public V7110_67(Connection connection, HashMap langMap, PrintStream outStream) throws Exception {
        super(connection, langMap, outStream);
    }

    /**
     * Runs no SQL; it only sets the inherited scriptFileName field to a name equal to this class's
     * simple name.
     */
    @Override
    protected void init() throws Exception {
          scriptFileName = "V7110_67";
    }

    /**
     * The passes depend on each other only through the four id counters. Each counter keeps rising
     * across the WOACTIVITY, WOCHANGE and WORELEASE passes for its table, so explicit ids are not
     * reused within one run. An exception from a query or from executeSql propagates out of this
     * method, and any list handed to executeSql in an earlier pass has already been passed on by
     * then.
     */
    @Override
    protected void process() throws Exception {
        int k = 0;
        int i = 0;
        int j = 0;
        int idMax =0;
        // One Statement serves every query in the method. Under JDBC, executing a new query on it
        // closes the previous result set, and the finally block closes the statement on every exit
        // path.
        Statement stmt = con.createStatement();
        try {
        ResultSet rs2 = null;
        // Holds the SQL of one pass at a time. Each pass fills it, runs it and clears it, so no
        // statement from an earlier pass is sent to executeSql a second time.
        ArrayList<String> list = new ArrayList<>();
        // All four seeds are read before any insert, so they reflect the tables as they stood when
        // the step began, not after its own inserts.
        ResultSet rs = stmt.executeQuery("select max(maxattributeid) from maxattribute");
        // An aggregate query without GROUP BY always returns exactly one row, so the result of
        // next() is not checked. On an empty table, max is SQL NULL, and getInt returns 0 for it.
        rs.next();
        // Example: if the highest maxattributeid is 500, servSeq becomes 501. Every use below is
        // ++servSeq, so the first copied row gets 502 and the next gets 503. On an empty table
        // servSeq starts at 1, and the first id handed out is 2.
        int servSeq = rs.getInt(1) + 1;
        rs.close();
        // maxattributecfg has its own maxattributeid column, so its counter is seeded from that
        // table's own maximum rather than from maxattribute's.
        ResultSet rscfg = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
        rscfg.next();
        int cfgServSeq = rscfg.getInt(1) + 1;
        rscfg.close();
        // maxviewcolumn and maxviewcolumncfg get separate counters in the same way. All four
        // counters are consumed only in the dbIn == 2 branches; the other branches leave them at
        // their seeds.
        ResultSet rsmax = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
        rsmax.next();
        int maxServSeq = rsmax.getInt(1) + 1;
        rsmax.close();
        ResultSet rsmaxcfg = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
        rsmaxcfg.next();
        // Example: with a highest maxviewcolumncfg id of 80, maxCfgServSeq is 81. If the
        // WOACTIVITY pass finds both source rows, it hands out 82 and 83.
        int maxCfgServSeq = rsmaxcfg.getInt(1) + 1;
        rsmaxcfg.close();
        // Copy the WORKORDER quoted price and quote type attributes to WOACTIVITY, WOCHANGE and WORELEASE
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        // One INSERT is queued per source id. If one attribute is absent, fewer copies are made,
        // and if no source row matches, the pass inserts nothing.
        while (rs.next()) {
            // The id is read as text and concatenated into the WHERE clause of the generated
            // INSERT. For a numeric id, upper-casing leaves the digits unchanged.
            String maxid = rs.getString(1).toUpperCase();
            // Under dbIn 2, the new id is a literal taken from servSeq, which is incremented while
            // the string is built, so each queued row carries a distinct value.
            if (dbIn == 2) { 
                // The INSERT ... SELECT copies the matched WORKORDER row with these changes:
                // restricted and localizable are forced to 0, objectname and entityname become
                // WOACTIVITY, columnname takes the source attributename rather than the source
                // columnname, and attributeno is copied with 0 added. Every other listed column is
                // copied as is.
                list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    " + ++servSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                // Under dbIn 1, the id comes from maxattributeseq in the sequence.nextval form,
                // which the database evaluates when the row is inserted, so servSeq does not move.
                if (dbIn == 1) { 
                    list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    // Under dbIn 3, the same sequence is read with the NEXTVAL FOR form, and the
                    // column list and copied values match the other branches. Any other dbIn value
                    // queues nothing.
                    if (dbIn == 3) {
                        list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        // The loop has read every id it needs, so the cursor is closed before the queued inserts
        // are run.
        rs.close();
        // The empty check skips executeSql when no source row was found or when dbIn matched no
        // branch.
        if (!list.isEmpty()) {
            executeSql(list);
            // Clearing is needed because the same list carries the next pass. Without it, the next
            // executeSql call would rerun these inserts and add duplicate rows.
            list.clear();
        }
        // Second pass: the same two attributes as held in maxattributecfg are copied to WOACTIVITY
        // in that table. The source ids here are maxattributecfg's own ids, not the ones read in
        // the first pass.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
              if (dbIn == 2) { 
                  // Along with the columns the maxattribute copy uses, the cfg copy carries over
                  // the changed column. Its explicit id comes from cfgServSeq, not servSeq.
                  list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    " + ++cfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
              } else {
                  if (dbIn == 1) { 
                      // The sequence in this branch is maxattributecfgseq, separate from the
                      // maxattributeseq used for maxattribute.
                      list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                  } else {
                      if (dbIn == 3) {
                          list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOACTIVITY',    attributename,    'WOACTIVITY',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                      }
                  }
              }
        }
        // Closed only after the loop, so every cfg source id is collected before the inserts run.
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // Third pass reads maxattribute again to add WOACTIVITY view columns. The source rows are
        // still the WORKORDER ones, so each new view column points at the WORKORDER row's own
        // entityname and columnname.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
              if (dbIn == 2) {
                  // viewname is WOACTIVITY. viewcolumnname and tablecolumnname both take the
                  // source columnname, tablename takes the source entityname, and samestorageas is
                  // written as null. The id is ++maxServSeq.
                  list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    null,    entityname,    columnname,    " + ++maxServSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
              } else {
                  if (dbIn == 1) { 
                      // The id comes from maxviewcolumnseq, so maxServSeq stays at its seed in
                      // this branch.
                      list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                  } else {
                      if (dbIn == 3) {
                          // This form leaves samestorageas out of the column list instead of
                          // writing null into it. The column then receives whatever the table
                          // defines for an omitted column.
                          list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                      }
                  }
              }
        }

        rs.close();
        // The view-column inserts run only after the cursor on maxattribute is closed, the same
        // ordering as the attribute passes.
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // Fourth pass mirrors the third for maxviewcolumncfg. It reads maxattributecfg and carries
        // the source row's changed value into the new view column.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // Example: with maxCfgServSeq at 81 after seeding, two source rows here take 82
                // and 83, and the WOCHANGE pass later continues at 84.
                list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    null,    entityname,    columnname,    changed,    " + ++maxCfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    // maxviewcolumncfgseq supplies this id, separate from the maxviewcolumnseq
                    // used for maxviewcolumn.
                    list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) {
                        // As in the third pass, this branch omits samestorageas from both the
                        // column list and the selected values.
                        list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOACTIVITY',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            // After this call, every WOACTIVITY row in all four tables has been passed to
            // executeSql, before any WOCHANGE row is built.
            executeSql(list);
            list.clear();
        }
        // The WOCHANGE passes repeat the four WOACTIVITY passes table for table. Only the target
        // name differs, and the counters continue from where the WOACTIVITY passes left them.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // Example for dbIn 2: if servSeq reached 503 in the first pass, the two WOCHANGE
                // rows get 504 and 505. attributeno is again copied with 0 added, so it equals the
                // WORKORDER number.
                list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    " + ++servSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    // The sequence branch still reads maxattributeseq, so WOCHANGE and WOACTIVITY
                    // copies draw ids from one shared sequence.
                    list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) { 
                        list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // Copies the cfg rows to WOCHANGE, with cfgServSeq continuing from the second pass.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // Example: if cfgServSeq stood at 300 after the WOACTIVITY cfg pass, these rows
                // take 301 and 302. The changed value is copied from the WORKORDER cfg row.
                list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    " + ++cfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) { 
                        list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WOCHANGE',    attributename,    'WOCHANGE',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // View columns for WOCHANGE still take tablename from the WORKORDER source row's
        // entityname, as in the WOACTIVITY pass.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
              if (dbIn == 2) {
                  // maxServSeq continues from the third pass. Example: after 82 and 83 were used
                  // there, these rows get 84 and 85.
                  list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    null,    entityname,    columnname,    " + ++maxServSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
              } else {
                  if (dbIn == 1) { 
                      list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                  } else {
                      if (dbIn == 3) {
                          // As in every NEXTVAL FOR view-column branch, samestorageas is left out.
                          list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                      }
                  }
              }
        }

        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // Adds the WOCHANGE rows to maxviewcolumncfg from the maxattributecfg source rows,
        // carrying changed across.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // maxCfgServSeq continues from the fourth pass. Following the earlier example, it
                // hands out 84 and 85 here.
                list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    null,    entityname,    columnname,    changed,    " + ++maxCfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) {
                        list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WOCHANGE',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }

        // The WORELEASE passes differ from the others in one value: attributeno is the source
        // number plus 10 instead of plus 0.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // Example: a source attributeno of 5 becomes 15 on WORELEASE, while it stayed 5 on
                // WOACTIVITY and WOCHANGE. With servSeq at 505 after the WOCHANGE pass, the two
                // rows get 506 and 507.
                list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    " + ++servSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    // The plus-10 offset is in the SELECT list, so the database applies it
                    // whichever id branch runs.
                    list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) { 
                        list.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // The cfg copies apply the same plus-10 offset, each to its own source row's attributeno.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                // cfgServSeq makes its last moves here. With the earlier example it hands out 303
                // and 304.
                list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    " + ++cfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) { 
                        list.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'WORELEASE',    attributename,    'WORELEASE',    attributename,    alias,    autokeyname,    attributeno + 10,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }

        // The WORELEASE view-column inserts carry no offset, since the view-column rows have no
        // attributeno column.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
              if (dbIn == 2) {
                  // Example: maxServSeq goes from 85 to 86 and 87 here. When both attributes
                  // exist, each counter has advanced six times across the run, three targets times
                  // two rows.
                  list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    null,    entityname,    columnname,    " + ++maxServSeq + " FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
              } else {
                  if (dbIn == 1) { 
                      list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                  } else {
                      if (dbIn == 3) {
                          list.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                      }
                  }
              }
        }

        rs.close();
        if (!list.isEmpty()) {
            executeSql(list);
            list.clear();
        }
        // Last insert pass. It adds WORELEASE rows to maxviewcolumncfg, with changed copied from
        // the WORKORDER cfg rows.
        rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  )");
        while (rs.next()) {
            String maxid = rs.getString(1).toUpperCase();
            if (dbIn == 2) { 
                list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    null,    entityname,    columnname,    changed,    " + ++maxCfgServSeq + " FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
            } else {
                if (dbIn == 1) { 
                    list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                } else {
                    if (dbIn == 3) {
                        // As in the other NEXTVAL FOR view-column branches, samestorageas is
                        // neither listed nor selected.
                        list.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'WORELEASE',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPQUOTEDPRICE'  , 'PLUSPQUOTETYPE'  ) and maxattributeid = " + maxid);
                    }
                }
            }
        }
        rs.close();
        if (!list.isEmpty()) {
            // After this call, every insert the step makes has been passed to executeSql, and the
            // list is cleared for the updates that follow.
            executeSql(list);
            list.clear();
        }

        // Bring the reserved sequence values up to the current table maximums
        if (dbIn == 2) {
 	       // Only dbIn 2 writes explicit ids without drawing from a sequence, and only under dbIn
 	       // 2 is maxsequence updated. Each update sets maxreserved to the table's highest id, and
 	       // isnull(..., 0) turns an empty table's NULL maximum into 0.
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
	       list.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
 	       // This update covers the rows just inserted. With the example counters, maxreserved for
 	       // MAXATTRIBUTE becomes 507 if that is now the highest maxattributeid in the table.
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
 	       // The MAXATTRIBUTECFG entry also has name MAXATTRIBUTEID; only the tbname value
 	       // separates it from the maxattribute entry, so both conditions are needed.
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
           // Apart from MAXATTRIBUTE, MAXATTRIBUTECFG, MAXVIEWCOLUMN and MAXVIEWCOLUMNCFG, the
           // tables in these updates receive no inserts in this step. Their entries are simply set
           // to their current maxima in the same batch.
           list.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");

	       list.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
	       list.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");

            // These two updates cover the view-column rows added by the insert passes, read from
            // maxviewcolumn and maxviewcolumncfg respectively. Each has its own tbname with the
            // shared name MAXVIEWCOLUMNID.
            list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");

	       list.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
           list.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
 	       list.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

 	       // The list was cleared after the last insert pass, so here it holds only the 23 updates
 	       // queued above, all run in one executeSql call.
 	       if (!list.isEmpty()) {
 	           executeSql(list);
 	           list.clear();
               }
        }
        } finally {
            // Closing the statement also closes any result set still open on it
            stmt.close();
        }

    }
}
