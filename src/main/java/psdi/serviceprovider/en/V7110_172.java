/*
 * Upgrade script whose only work is in init, which records its name and adds the PLUSPVSTHT option
 * row to APPMENU under PLUSPCHG. The row uses the position from menuGetNextPosition and the
 * subposition within it from menuGetNextSubposition.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_172 extends AutoUpgradeTemplate
  implements UpgConstants
{
  public V7110_172(Connection connection)
    throws Exception
  {
    super(connection);
  }

  public V7110_172(Connection connection, PrintStream printStream) throws Exception
  {
    super(connection, printStream);
  }

  public V7110_172(Connection connection, HashMap upgParams, PrintStream upgParamp) throws Exception
  {
    super(connection, upgParams, upgParamp);
  }

  protected void init()   throws Exception
  {
    this.scriptFileName = "V7110_172";
    String menuNextPosition = menuGetNextPosition("APPMENU", "PLUSPCHG", "80");

    menuAddRow("APPMENU", "PLUSPCHG", "OPTION", "PLUSPVSTHT", menuNextPosition, menuGetNextSubposition("APPMENU", "PLUSPCHG", menuNextPosition, "80"), "MAIN");
  }
}
