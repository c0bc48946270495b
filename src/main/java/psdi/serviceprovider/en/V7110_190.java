/*
 * Copies the attribute metadata of object PLUSPSERVAGREE into new rows owned by PLUSPRESPPLAN, in
 * both maxattribute and maxattributecfg, as an upgrade step built on AutoUpgradeTemplate. process
 * first reads the highest maxattributeid in each table. It then runs four passes in a fixed order:
 * persistent rows of maxattribute, persistent rows of maxattributecfg, non-persistent rows of
 * maxattribute, and non-persistent rows of maxattributecfg. Each pass lists source ids through one
 * shared Statement, builds one INSERT ... SELECT per id in a shared list, and hands that batch to
 * executeSql before clearing it. The dbIn field chooses how each new id is produced, and when dbIn
 * is 2 the maxsequence reserved counters are reset at the end to match each table's current
 * maximum.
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
 * Upgrade step whose work is all in process; the constructors only forward their arguments to
 * AutoUpgradeTemplate, and init only sets the script name.
 */
public class V7110_190 extends AutoUpgradeTemplate
  implements UpgConstants
{

  /**
   * Passes the connection unchanged to the superclass constructor, with no stream or map.
   */
  public V7110_190(Connection connection)
    throws Exception
  {
    // Any exception from the superclass constructor propagates, as the throws clause allows.
    super(connection);
  }

  /**
   * Same as the single-argument form, but also hands a PrintStream to the superclass; nothing in
   * this class writes to that stream directly.
   */
  public V7110_190(Connection connection, PrintStream printstream)
    throws Exception
  {
    super(connection, printstream);
  }

  /**
   * Forwards the connection, the map and the stream unchanged; this class never reads the map's
   * contents.
   */
  public V7110_190(Connection connection, HashMap hashmap, PrintStream printstream)
    throws Exception
  {
    super(connection, hashmap, printstream);
  }

  /**
   * Sets only the script name, so all state that process uses is local to one process call plus
   * the con and dbIn fields.
   */
  protected void init()
    throws Exception
  {
    // The value is the class's simple name, "V7110_190".
    scriptFileName = "V7110_190";
  }

  /**
   * Each copy is an INSERT ... SELECT that filters on objectname, persistent and the id just
   * listed, so every copied column value comes from the database row itself. Only objectname,
   * entityname, columnname, restricted, localizable, changed and the new id are fixed by this
   * code. Each batch runs before the next listing query, so every pass completes before the next
   * one starts.
   */
  protected void process()
    throws Exception
  {
    int i = 0;
    int j = 0;

    // One Statement serves all six queries; JDBC closes a Statement's open ResultSet when the
    // Statement runs another query, and the finally blocks also close each one explicitly,
    // including when a read fails.
    Statement stmt = con.createStatement();
    // Reset to null after every close, so each finally block closes only the result set opened in
    // its own try.
    ResultSet rs = null;
    // Holds the SQL for the current pass only; it is cleared after every executeSql call, so no
    // statement runs twice.
    ArrayList<String> sqls = new ArrayList<String>();
    try {
      // Counters for the literal ids used only when dbIn is 2. Each starts at the table's highest
      // id plus one, and each literal-id insert pre-increments it first, so the first copy gets
      // max plus two. For example, a max of 100 makes iMaxid 101, and the first two copies get 102
      // and 103. The counters carry over from the persistent pass to the non-persistent pass, so
      // ids written to one table do not repeat within one run.
      int iMaxid = 0;
      int iMax2id = 0;
      try {

      // An aggregate query always returns one row, so next() succeeds even on an empty table.
      rs = stmt.executeQuery("select max(maxattributeid) from maxattribute");
      rs.next();
      // MAX over an empty table is SQL NULL, which getInt returns as 0, so iMaxid becomes 1 in
      // that case.
      iMaxid = rs.getInt(1);
      iMaxid++;
    } finally {
      // Closed here so the next executeQuery on the shared Statement starts with no open cursor.
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    try {

      // maxattributecfg has its own id range, tracked separately in iMax2id, which is why its
      // maximum is read on its own.
      rs = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
      rs.next();
      // The same empty-table rule applies: NULL reads as 0 and iMax2id becomes 1.
      iMax2id = rs.getInt(1);
      iMax2id++;
    } finally {
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    try {
    // Lists the ids of the persistent PLUSPSERVAGREE attributes; the tab before persistent in the
    // literal is ordinary SQL whitespace.
    rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " +
        "where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
    // Each row adds one INSERT, so a pass with no matching rows leaves the list empty.
    while (rs.next())
    {
      // The id is spliced into the SQL text; it was read as a string so it can be concatenated
      // directly, and toUpperCase leaves a string of digits unchanged.
      String id = rs.getString(1).toUpperCase();
      // Persistent copies set objectname and entityname to PLUSPRESPPLAN, set columnname to the
      // source attributename, and set restricted and localizable to 0. When dbIn is 2 the new id
      // is the next value of iMaxid written as a literal. When dbIn is 1 it uses the
      // maxattributeseq.nextval form, and when dbIn is 3 it uses the nextval for maxattributeseq
      // form. Any other dbIn value adds nothing, so the pass runs no SQL.
      if(dbIn == 2)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    " + ++iMaxid + " "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
      else if(dbIn == 1)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
      else if(dbIn == 3)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
      }
    } finally {
      // Closed before the batch runs, so no cursor over maxattribute is open while rows are
      // inserted into that same table.
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    // Skipped when no source rows matched or when dbIn matched no branch.
    if (!sqls.isEmpty())
    {
      // Runs the persistent maxattribute copies as one batch, before maxattributecfg is queried.
      executeSql(sqls);
      // Cleared so the cfg pass does not run these inserts again.
      sqls.clear();
    }
    try {
    // Mirrors the first pass, but reads its source rows from maxattributecfg and takes new ids
    // from iMax2id or the cfg sequence.
    rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " +
        "where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
    while (rs.next())
    {
      // Same splicing of the listed id into the SQL text as in the first pass.
      String id = rs.getString(1).toUpperCase();
      // cfg copies also set changed to 'N'. When dbIn is 2 the id is the next value of iMax2id.
      // When dbIn is 1 it uses maxattributecfgseq.nextval, and when dbIn is 3 it uses nextval for
      // maxattributecfgseq. The PLUSPRESPPLAN and attributename values are the same as in the
      // first pass.
      if(dbIn == 2)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    " + ++iMax2id + " "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
      else if(dbIn == 1)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    maxattributecfgseq.nextval "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
      else if(dbIn == 3)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',    attributename,    'PLUSPRESPPLAN',    attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
    }
    } finally {
      // Closes the cfg cursor before its batch inserts into maxattributecfg.
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    if (!sqls.isEmpty())
    {
      // Runs the persistent cfg copies before the non-persistent listing starts.
      executeSql(sqls);
      sqls.clear();
    }
    try {
    // Non-persistent source rows get copies with no entityname and no columnname.
    rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " +
        "where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0");
    while (rs.next())
    {
      // The listed id is again spliced as a literal into the INSERT below.
      String id = rs.getString(1).toUpperCase();
      // When dbIn is 2 or 1, entityname and columnname are inserted as explicit nulls. When dbIn
      // is 3, both columns are left out of the column list, so they take the table's defaults.
      // iMaxid continues from the persistent pass: if that pass used 102 to 104, the first copy
      // here gets 105.
      if(dbIn == 2)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    " + ++iMaxid + " "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      else if(dbIn == 1)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      else if(dbIn == 3)
        sqls.add("INSERT INTO  maxattribute      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq "
            + "FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      }
    } finally {
      // The non-persistent maxattribute cursor is closed before its inserts run.
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    // Empty when no non-persistent maxattribute rows exist or dbIn matched no branch.
    if(!sqls.isEmpty()) {
      executeSql(sqls);
      sqls.clear();
    }
    try {
    // Last copy pass, over the non-persistent rows of maxattributecfg.
    rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " +
        "where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0");
    while (rs.next())
    {
      // Same id splicing as in the earlier passes.
      String id = rs.getString(1).toUpperCase();
      // Follows the non-persistent rule: explicit nulls for entityname and columnname when dbIn is
      // 2 or 1, and both columns left out when dbIn is 3. changed is set to 'N', and iMax2id
      // continues from the persistent cfg pass.
      if(dbIn == 2)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    " + ++iMax2id + " "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      else if(dbIn == 1)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    entityname "
            + ",    columnname "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    null,    null,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    maxattributecfgseq.nextval "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      else if(dbIn == 3)
        sqls.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname "
            + ",    attributename "
            + ",    alias "
            + ",    autokeyname "
            + ",    attributeno "
            + ",    maxtype "
            + ",    length "
            + ",    scale "
            + ",    required "
            + ",    isldowner "
            + ",    sameasobject "
            + ",    sameasattribute "
            + ",    mustbe "
            + ",    ispositive "
            + ",    remarks "
            + ",    defaultvalue "
            + ",    title "
            + ",    primarykeycolseq "
            + ",    persistent "
            + ",    userdefined "
            + ",    domainid "
            + ",    classname "
            + ",    canautonum "
            + ",    eauditenabled "
            + ",    esigenabled "
            + ",    searchtype "
            + ",    mlsupported "
            + ",    mlinuse "
            + ",    changed "
            + ",    maxattributeid )  "
            + "SELECT 0,0,    'PLUSPRESPPLAN',   attributename,    alias,    autokeyname,    attributeno,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq "
            + "FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0 and maxattributeid = " + id);
      }
    } finally {
      // Closes the last listing cursor; the shared Statement is no longer needed after this.
      if(rs != null) {
        rs.close();
        rs = null;
      }
    }
    }finally {
      // Runs whether or not a listing query or an earlier batch threw, so the Statement is closed
      // on every path out of the copy passes.
      if(stmt != null) {
        stmt.close();
        stmt = null;
      }
    }
    // The batch from the last pass runs only after the Statement is closed. If anything above
    // threw, this point is never reached and that batch does not run.
    if (!sqls.isEmpty())
    {
      // Inserts the non-persistent cfg copies.
      executeSql(sqls);
      sqls.clear();
    }
    // Only the literal-id branch bypasses the database sequences, so maxsequence is adjusted only
    // in that case. Each update sets maxreserved for one table and column pair to that column's
    // current MAX, and isnull turns an empty table's NULL into 0.
    if (dbIn == 2)
    {
      // The menu, authorization and signature option rows are resynced as well, not only the
      // attribute tables touched above.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
      // Covers the literal ids written to maxattribute; after this update maxreserved equals the
      // highest copied id, such as 105 in the trace above.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
      // The cfg table has its own row keyed by MAXATTRIBUTECFG, so it is set from
      // maxattributecfg's own maximum.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
      // Object and view-column tables each have a base and a cfg row, and each row is set from its
      // own table.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
      // The name column here is SITEUID, so the maximum is taken from the siteuid column rather
      // than a column ending in ID.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
      sqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
      // Twenty-three updates are queued in total, each addressed by its tbname and name pair.
      sqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
      // Always true at this point because updates were just queued; the check follows the pattern
      // of the earlier passes.
      if (!sqls.isEmpty())
      {
        // Runs all the maxsequence updates as one batch after every copy has been inserted, so the
        // maxima include the new rows.
        executeSql(sqls);
        sqls.clear();
      }
    }
  }
}
