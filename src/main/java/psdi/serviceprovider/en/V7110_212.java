/*
 * Adds new menu options to several applications and grants each one to the groups in maxgroup that
 * already hold READ on that application. init sets the script name and makes five menuAddRow
 * calls. process then handles one application at a time. For each, it reads the highest
 * applicationauthid, collects the qualifying group ids, builds one INSERT ... SELECT per group in
 * the SQL form chosen by the inherited dbIn, and hands the batch to executeSql. One Statement, one
 * ResultSet variable and one pending-SQL list are shared by every block. When dbIn is 2,
 * maxsequence reserved values are then reset from table maximums.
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
 * The class declares no fields of its own. It works through inherited members: the connection con,
 * the selector dbIn, scriptFileName, executeSql and the menu helpers. The suppressed warnings
 * cover the raw HashMap parameter and the untyped ArrayList construction.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class V7110_212 extends AutoUpgradeTemplate implements UpgConstants
{

  // Each of the three constructors only forwards its arguments to the matching AutoUpgradeTemplate
  // constructor, and any exception thrown there reaches the caller unchanged.
  public V7110_212(Connection conn) throws Exception
  {
    super(conn);
  }

  public V7110_212(Connection conn, PrintStream outStream) throws Exception
  {
    super(conn, outStream);
  }

  public V7110_212(Connection conn, HashMap context, PrintStream outStream)
      throws Exception
  {
    super(conn, context, outStream);
  }

  @Override
  protected void init() throws Exception
  {
    // The inherited scriptFileName is given the class's own name as the first step of init, before
    // any menu row is added.
    scriptFileName = "V7110_212"; // NLS //$NON-NLS-1$

    /**
     * Create new OPTIONS referencing the application
     */
    menuAddRow(
        "APPMENU", // App NLS //$NON-NLS-1$
        "PLUSPWO", // option NLS //$NON-NLS-1$
        "OPTION", // mode (important) NLS //$NON-NLS-1$
        "APPLYRP", // new app / option NLS //$NON-NLS-1$
        menuGetNextPosition("APPMENU", "PLUSPWO", "68"), // position NLS //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "0", // Page NLS //$NON-NLS-1$
        "MAIN"); // Group //$NON-NLS-1$

    // PLUSPINC, PLUSPSR and PLUSPPROB receive the same APPLYRP option, page 0 and MAIN group as
    // PLUSPWO. Only the third argument of menuGetNextPosition differs, 77 here against 68 for
    // PLUSPWO, and it is passed through as given. Each position is asked for just before its own
    // row is added.
    menuAddRow("APPMENU", "PLUSPINC", "OPTION", "APPLYRP", menuGetNextPosition("APPMENU", "PLUSPINC", "77"), "0", "MAIN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
    menuAddRow("APPMENU", "PLUSPSR", "OPTION", "APPLYRP", menuGetNextPosition("APPMENU", "PLUSPSR", "77"), "0", "MAIN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
    menuAddRow("APPMENU", "PLUSPPROB", "OPTION", "APPLYRP", menuGetNextPosition("APPMENU", "PLUSPPROB", "77"), "0", "MAIN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
    // PLUSPLOC is the odd one out: its new option is PLUSPACUST, placed in the LIST group. This
    // matches the last block of process, which grants PLUSPACUST, not APPLYRP, for PLUSPLOC.
    menuAddRow("APPMENU", "PLUSPLOC", "OPTION", "PLUSPACUST", menuGetNextPosition("APPMENU", "PLUSPLOC", "45"), "0", "LIST"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
  }

  @Override
  protected void process() throws Exception {
    // max_gr holds the next candidate applicationauthid and is only read by the dbIn == 2
    // branches, which write ids as literals. Example: if the table's highest id is 500, max_gr
    // becomes 501, and the pre-increment in the insert makes the first literal 502, then 503.
    int max_gr = 0;
    // Every query below runs on this one Statement. JDBC keeps at most one open ResultSet per
    // Statement, so each block closes rsaux1 in its own finally before saux1 is reused.
    Statement saux1 = con.createStatement();
    ResultSet rsaux1 = null;
    // aaux collects SQL text between flushes. It is cleared after each executeSql call so that no
    // statement is handed over twice, and the later sequence updates reuse the same list.
    ArrayList<String> aaux = new ArrayList();
    // The outer try/finally closes saux1 whether the blocks finish or one of them throws. The
    // final PLUSPLOC batch is only flushed after this finally, so an exception anywhere inside
    // skips that flush.
    try {
      try {
        // An aggregate without GROUP BY always returns exactly one row, so next() needs no check.
        // On an empty applicationauth the max is SQL NULL, getInt returns 0 for it, and max_gr
        // starts at 1.
        rsaux1 = saux1.executeQuery("select max(applicationauthid) from applicationauth"); //$NON-NLS-1$
        rsaux1.next();
        max_gr = rsaux1.getInt(1) + 1;

      } finally {

        // If the first query throws, rsaux1 is still null here. In later blocks it may still point
        // to the earlier, already closed result set, and JDBC treats closing a closed ResultSet as
        // a no-op.
        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      try {

        // Returns the maxgroupid of each group that already has a READ row in applicationauth for
        // PLUSPSR; these are the groups that get the new APPLYRP grant. The tabs and doubled
        // spaces inside the literal are only whitespace to the database.
        rsaux1 = saux1
            .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSR' \t)"); //$NON-NLS-1$

        while (rsaux1.next()) {
          // The id is read as text, upper-cased, and appended unquoted after maxgroupid =. This
          // ties each generated INSERT to the group row it was built for, so the loop produces one
          // statement per group.
          String groupid = rsaux1.getString(1).toUpperCase();
          // dbIn picks one of three SQL forms that differ only in how applicationauthid is filled.
          // A value of 1 uses applicationauthseq.nextval, 2 writes a literal from max_gr, and 3
          // uses NEXTVAL FOR applicationauthseq. Any other value adds nothing, and no grant is
          // written for that group.
          if (dbIn == 1) {
            // The INSERT ... SELECT repeats the READ test in its own WHERE clause. A group's grant
            // is therefore only inserted if the group still has READ on PLUSPSR when the batch
            // runs, not just when the group list was read.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPSR',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  applicationauthseq.nextval" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPSR' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
          else if (dbIn == 2)
          {
            // ++max_gr is evaluated while the string is built, so each group gets its own literal.
            // With max_gr at 501 and three groups returned, the ids are 502, 503 and 504, in the
            // order the query returned the groups.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " + //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPSR',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  " + ++max_gr + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPSR' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$
          }
          else if (dbIn == 3) {
            // This form matches the dbIn == 1 text apart from the NEXTVAL FOR syntax. The
            // sequence, not max_gr, supplies the id here, so max_gr is never advanced on this
            // path.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPSR',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  nextval for applicationauthseq" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPSR' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
        }

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      // The PLUSPSR batch is handed over before max(applicationauthid) is read again, so the next
      // block computes its literal ids after these inserts are issued. When no group qualified,
      // the empty-list check skips executeSql entirely.
      if (!aaux.isEmpty()) {
        executeSql(aaux);
        aaux.clear();
      }

      try {
        // The max is read again so that PLUSPINC literals start above the ids just written.
        // Example: if the PLUSPSR grants used 502 to 504, the max is 504, max_gr is reset to 505,
        // and the first PLUSPINC literal is 506.
        rsaux1 = saux1.executeQuery("select max(applicationauthid) from applicationauth"); //$NON-NLS-1$
        rsaux1.next();
        max_gr = rsaux1.getInt(1) + 1;

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      try {

        // Groups with READ on PLUSPINC. The loop below builds their APPLYRP grants in the same
        // three forms as the PLUSPSR block, with the app name changed in both the inserted value
        // and the READ test.
        rsaux1 = saux1
            .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPINC' \t)"); //$NON-NLS-1$

        while (rsaux1.next()) {
          String groupid = rsaux1.getString(1).toUpperCase();
          // The dbIn == 1 form leaves numbering to applicationauthseq, so the max just reloaded
          // into max_gr plays no part in it.
          if (dbIn == 1) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPINC',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  applicationauthseq.nextval" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPINC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
          else if (dbIn == 2)
          {
            // These literals continue from the max_gr reloaded for this block, not from where the
            // PLUSPSR loop stopped.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " + //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPINC',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  " + ++max_gr + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPINC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$
          }
          else if (dbIn == 3) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPINC',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  nextval for applicationauthseq" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPINC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
        }

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      // The PLUSPINC inserts are issued here, before the PLUSPPROB block rereads the table maximum
      // for its own literals.
      if (!aaux.isEmpty()) {
        executeSql(aaux);
        aaux.clear();
      }

      try {
        // Reload for PLUSPPROB. If PLUSPINC ended at 520, max_gr becomes 521 and the first
        // PLUSPPROB literal is 522.
        rsaux1 = saux1.executeQuery("select max(applicationauthid) from applicationauth"); //$NON-NLS-1$
        rsaux1.next();
        max_gr = rsaux1.getInt(1) + 1;

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      try {

        // Groups with READ on PLUSPPROB. Each one is granted APPLYRP for PLUSPPROB in the loop
        // below.
        rsaux1 = saux1
            .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPROB' \t)"); //$NON-NLS-1$

        while (rsaux1.next()) {
          String groupid = rsaux1.getString(1).toUpperCase();
          if (dbIn == 1) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPPROB',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  applicationauthseq.nextval" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPPROB' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
          else if (dbIn == 2)
          {
            // The counter advanced here is the one the PLUSPWO block carries on with, since no max
            // read comes between the two blocks.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " + //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPPROB',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  " + ++max_gr + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPPROB' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$
          }
          else if (dbIn == 3) {
            // The sequence form again: the database assigns each PLUSPPROB grant its id, whatever
            // max_gr holds.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPPROB',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  nextval for applicationauthseq" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPPROB' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
        }

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      // The PLUSPPROB inserts are issued before the PLUSPWO group query runs.
      if (!aaux.isEmpty()) {
        executeSql(aaux);
        aaux.clear();
      }

      // PLUSPWO continues numbering from the PLUSPPROB counter
      try {

        // Groups with READ on PLUSPWO. They receive APPLYRP, the option that init's first
        // menuAddRow call adds for PLUSPWO.
        rsaux1 = saux1
            .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPWO' \t)"); //$NON-NLS-1$

        while (rsaux1.next()) {
          String groupid = rsaux1.getString(1).toUpperCase();
          if (dbIn == 1) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPWO',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  applicationauthseq.nextval" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPWO' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
          else if (dbIn == 2)
          {
            // Example: if the PLUSPPROB loop left max_gr at 530, the first PLUSPWO literal is 531
            // and the next is 532.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " + //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPWO',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  " + ++max_gr + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPWO' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$
          }
          else if (dbIn == 3) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPWO',  " + //$NON-NLS-1$
                "  'APPLYRP',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  nextval for applicationauthseq" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPWO' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
        }

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      // The PLUSPWO batch must be issued before the following max read, so that the reloaded
      // maximum can include the literals written just now.
      if (!aaux.isEmpty()) {
        executeSql(aaux);
        aaux.clear();
      }

      try {
        // Reload for PLUSPLOC. If PLUSPWO ended at 532, max_gr becomes 533 and the first PLUSPLOC
        // literal is 534.
        rsaux1 = saux1.executeQuery("select max(applicationauthid) from applicationauth"); //$NON-NLS-1$
        rsaux1.next();
        max_gr = rsaux1.getInt(1) + 1;

      } finally {

        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

      try {

        // Groups with READ on PLUSPLOC. Their grant uses option PLUSPACUST rather than APPLYRP,
        // matching the LIST-group menu row added in init.
        rsaux1 = saux1
            .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPLOC' \t)"); //$NON-NLS-1$

        while (rsaux1.next()) {
          String groupid = rsaux1.getString(1).toUpperCase();
          if (dbIn == 1) {
            // Apart from the app name, only the optionname value PLUSPACUST differs from the
            // earlier blocks; the id handling per dbIn is unchanged.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPLOC',  " + //$NON-NLS-1$
                "  'PLUSPACUST',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  applicationauthseq.nextval" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPLOC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
          else if (dbIn == 2)
          {
            // Literal ids for PLUSPLOC continue from the max_gr just reloaded for this block.
            aaux.add("INSERT INTO  applicationauth      ( app ,  " + //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPLOC',  " + //$NON-NLS-1$
                "  'PLUSPACUST',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  " + ++max_gr + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPLOC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$
          }
          else if (dbIn == 3) {
            aaux.add("INSERT INTO  applicationauth      ( app ,  " +  //$NON-NLS-1$
                "  optionname ,  " + //$NON-NLS-1$
                "  groupname ,  " + //$NON-NLS-1$
                "  applicationauthid )  " + //$NON-NLS-1$
                "SELECT  " + //$NON-NLS-1$
                "  'PLUSPLOC',  " + //$NON-NLS-1$
                "  'PLUSPACUST',  " + //$NON-NLS-1$
                "  groupname,  " + //$NON-NLS-1$
                "  nextval for applicationauthseq" + //$NON-NLS-1$
                " FROM  maxgroup where   exists " + //$NON-NLS-1$
                "\t(  " + //$NON-NLS-1$
                "\tSELECT * " + //$NON-NLS-1$
                "\tFROM  applicationauth  " + //$NON-NLS-1$
                "\tWHERE" + //$NON-NLS-1$
                "\t applicationauth.groupname  = maxgroup.groupname " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.optionname  = 'READ' " + //$NON-NLS-1$
                "\t AND" + //$NON-NLS-1$
                "\tapplicationauth.app  = 'PLUSPLOC' " + //$NON-NLS-1$
                "\t) and maxgroupid = " + groupid); //$NON-NLS-1$

          }
        }

      } finally {

        // This is the last use of rsaux1. After the block, only saux1 is left to close.
        if (rsaux1 != null) {
          rsaux1.close();
        }

      }

    } finally {

      // Closing here happens once every block has run or any of them has thrown.
      if (saux1 != null) {
        saux1.close();
      }
    }
    // The PLUSPLOC batch is the only one flushed after the statement is closed. executeSql
    // receives only the list and cannot reach the local saux1, so the close does not affect it.
    // This flush is skipped if anything inside the try threw.
    if (!aaux.isEmpty()) {
      executeSql(aaux);
      aaux.clear();
    }

    // Realign the reserved sequence values with the current table maximums
    if (dbIn == 2)
    {
      // Each update sets maxsequence.maxreserved for one tbname/name pair to the highest id now in
      // the matching column, and isnull turns an empty table's NULL max into 0. The updates run
      // only when dbIn is 2, the one branch above that writes literal applicationauthid values
      // instead of drawing from a sequence.
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'"); //$NON-NLS-1$
      // This is the entry the literal grants above affect. Example: if the PLUSPLOC grants ended
      // at 540 and that is the table maximum, maxreserved for APPLICATIONAUTH/APPLICATIONAUTHID
      // becomes 540.
      aaux.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'"); //$NON-NLS-1$
      // MAXATTRIBUTECFG shares the name MAXATTRIBUTEID with MAXATTRIBUTE but takes its max from
      // its own table. MAXOBJECTCFG and MAXVIEWCOLUMNCFG follow the same pattern, so the tbname in
      // each WHERE clause must name the table its subquery reads.
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'"); //$NON-NLS-1$
      aaux.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'"); //$NON-NLS-1$

      // All 23 update statements go to executeSql as one list, and the list is cleared afterwards.
      if (!aaux.isEmpty()) {
        executeSql(aaux);
        aaux.clear();
      }
    }

  }

}
