/*
 * Upgrade step with no process override: the constructors pass the connection and the optional
 * config map and log to AutoUpgradeTemplate, and init only sets scriptFileName to the class name.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_69 extends AutoUpgradeTemplate implements UpgConstants {
   public V7110_69(Connection con) throws Exception {
      super(con);
   }

   public V7110_69(Connection con, PrintStream log) throws Exception {
      super(con, log);
   }

   public V7110_69(Connection con, HashMap configHash, PrintStream log) throws Exception {
      super(con, configHash, log);
   }

   protected void init() throws Exception {
      this.scriptFileName = "V7110_69";
   }
}
