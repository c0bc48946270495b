/*
 * Snapshots the maxview table into maxviewbkp, replacing any earlier snapshot, with the copy
 * syntax chosen by getDbIn.
 */
package psdi.upgrade.V600;

import java.sql.Statement;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;
import psdi.configure.Util;

public class UpgradeLoadMetaData01DBSERVICEPROVIDER extends UpgTemplate
implements UpgConstants
{
	
  public UpgradeLoadMetaData01DBSERVICEPROVIDER(CommonShell shell) throws Exception {
    super(shell);
  }
   
  // Copies maxview into a fresh maxviewbkp table
  private void createMAXVIEWBackup() throws Exception
    {
      Util util = getUtil();
      Statement st = util.createStatement();
      try {
      
      // Dropping an existing backup first lets the copy below succeed on a rerun.
      if(util.nativeTableExists("MAXVIEWBKP"))
      {
        if(getDbIn() != 3 && getDbIn() != 2) {
        st.executeUpdate("drop table maxviewbkp");
        }    
        else
        {
        st.executeUpdate("drop table maxviewbkp");        
        }    
      }
       // Type 1 copies structure and rows in one statement, type 2 uses select into; every other
       // type creates an empty table with the same structure and then inserts the rows.
       if(getDbIn() == 1){
        st.executeUpdate("create table maxviewbkp as select * from maxview");
      }
      else if(getDbIn() == 2){
          st.executeUpdate("select * into maxviewbkp from maxview"); 
        }else
        {
          st.executeUpdate("create table maxviewbkp like maxview");
          st.executeUpdate("insert into maxviewbkp select * from maxview");
        }
      
      } finally {
        // Closed even when the drop or the copy fails.
        st.close();
      }
    }  // end CreateMAXVIEWBackup()

  public boolean process () throws Exception
    {
        createMAXVIEWBackup();
        return true;
    } // end process      
  
}
