/*
 * Applies the same view select changes as the earlier metadata step to COMPUTERSYSTEM, NETDEVICE
 * and NETPRINTER, reading from maxviewbkp, and then drops that backup table. process runs the
 * update before the drop, because the update reads the backup. The drop is skipped when the table
 * is absent.
 */
package psdi.upgrade.V600;

import java.sql.ResultSet;
import java.sql.Statement;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;
import psdi.configure.Util;

public class UpgradeLoadMetaData08DBSERVICEPROVIDER extends UpgTemplate
implements UpgConstants
{

	public UpgradeLoadMetaData08DBSERVICEPROVIDER (CommonShell shell)
    throws Exception
    {
        super(shell);
    } // end constructor
    
    /**
     * Reads each view's saved select text from maxviewbkp, appends the missing deployedasset
     * columns, writes the text to maxviewcfg, flags the object and commits, one view at a time.
     * When both columns are already present the text is written back unchanged.
     */
    private void updateMAXVIEW() throws Exception
  {
    Util util = getUtil();
    Statement st = null;
    ResultSet rs = null;

    // Each stays empty when its view has no backup row, and then its update is skipped.
    String compsysSQL = "";
    String netdeviceSQL = "";
    String netprinterSQL = "";
    
    try
    {
      st = util.createStatement();
      
      try
      {
        // Each query reuses the statement; the previous ResultSet is closed first.
        rs = st.executeQuery("select viewselect from maxviewbkp where viewname='COMPUTERSYSTEM'");          
        while(rs.next())
        {
          compsysSQL = rs.getString(1);    
        }     
      }
       finally
       {
        if(rs != null)
          {
            rs.close();
          }
       }
      
      try
      {
        rs = st.executeQuery("select viewselect from maxviewbkp where viewname='NETDEVICE'");          
        while(rs.next())
        {
          netdeviceSQL = rs.getString(1);    
        }       
      }
       finally
       {
        if(rs != null)
          {
            rs.close();
          }
       }  
      
	  try
      {
        rs = st.executeQuery("select viewselect from maxviewbkp where viewname='NETPRINTER'");          
        while(rs.next())
        {
          netprinterSQL = rs.getString(1);    
        }     
      }
       finally
       {
        if(rs != null)
          {
            rs.close();
          }
       }
      
    }
    finally
    {
      if(st != null)
        st.close(); 
    }  
      
    // compsys add deployedasset.guid
   
    if(!compsysSQL.equals(""))
		{ 
			// Only pluspcustomer adds guid, only guid adds pluspcustomer, neither adds both, both
			// leaves the text as is. A match at position 0 counts as neither and gets both columns
			// appended.
			if((compsysSQL.indexOf("deployedasset.pluspcustomer") > 0) && (compsysSQL.indexOf("deployedasset.guid") < 0))
			{
				compsysSQL = compsysSQL + ",deployedasset.guid";
			}
			else if((compsysSQL.indexOf("deployedasset.pluspcustomer") < 0) && (compsysSQL.indexOf("deployedasset.guid") > 0))
			{
				compsysSQL = compsysSQL + ",deployedasset.pluspcustomer"; 
			}
			else if(!((compsysSQL.indexOf("deployedasset.pluspcustomer") > 0) && (compsysSQL.indexOf("deployedasset.guid") > 0)))
			{
				compsysSQL = compsysSQL + ",deployedasset.pluspcustomer"+", "+"deployedasset.guid";
			}
		
			// Quotes are doubled to keep the text one literal; the flag and the commit follow for
			// this view only.
			doSql("update maxviewcfg set viewselect='"+compsysSQL.replace("'", "''")+"' where viewname='COMPUTERSYSTEM'");
                doSql("update maxobjectcfg Set changed = 'A' where objectname = 'COMPUTERSYSTEM'");
                doSql("commit"); 
		}
		
		// netdevice add deployedasset.guid
		if(!netdeviceSQL.equals(""))
		{ 
			// NETDEVICE follows the same four cases.
			if((netdeviceSQL.indexOf("deployedasset.pluspcustomer") > 0) && (netdeviceSQL.indexOf("deployedasset.guid") < 0))
			{
				netdeviceSQL = netdeviceSQL + ",deployedasset.guid";
			}
			else if((netdeviceSQL.indexOf("deployedasset.pluspcustomer") < 0) && (netdeviceSQL.indexOf("deployedasset.guid") > 0))
			{
				netdeviceSQL = netdeviceSQL + ",deployedasset.pluspcustomer"; 
			}
			else if(!((netdeviceSQL.indexOf("deployedasset.pluspcustomer") > 0) && (netdeviceSQL.indexOf("deployedasset.guid") > 0)))
			{
				netdeviceSQL = netdeviceSQL + ",deployedasset.pluspcustomer"+", "+"deployedasset.guid";
			}
		
			doSql("update maxviewcfg set viewselect='"+netdeviceSQL.replace("'", "''")+"' where viewname='NETDEVICE'");
                doSql("update maxobjectcfg Set changed = 'A' where objectname = 'NETDEVICE'"); 
                doSql("commit"); 
		}
	
	// netprinter add deployedasset.guid
	
	if(!netprinterSQL.equals(""))
	{ 
		// NETPRINTER follows them as well.
		if((netprinterSQL.indexOf("deployedasset.pluspcustomer") > 0) && (netprinterSQL.indexOf("deployedasset.guid") < 0))
		{
			netprinterSQL = netprinterSQL + ",deployedasset.guid";
		}
		else if((netprinterSQL.indexOf("deployedasset.pluspcustomer") < 0) && (netprinterSQL.indexOf("deployedasset.guid") > 0))
		{
			netprinterSQL = netprinterSQL + ",deployedasset.pluspcustomer"; 
		}
		else if(!((netprinterSQL.indexOf("deployedasset.pluspcustomer") > 0) && (netprinterSQL.indexOf("deployedasset.guid") > 0)))
		{
			netprinterSQL = netprinterSQL + ",deployedasset.pluspcustomer"+", "+"deployedasset.guid";
		}
	
		doSql("update maxviewcfg set viewselect='"+netprinterSQL.replace("'", "''")+"' where viewname='NETPRINTER'");
                doSql("update maxobjectcfg Set changed = 'A' where objectname = 'NETPRINTER'");
                doSql("commit"); 
	}
  } // end updateMAXVIEW()
  
   private void dropBackupMaxviewcfgTable() throws Exception
  {
    Util util = getUtil();
    Statement st = null;
    
    // Checking first means a missing backup table is not an error; the method then returns without
    // running a statement.
    if(util.nativeTableExists("MAXVIEWBKP")) 
    {       
      try
      {
        st = util.createStatement();
        // Both branches issue the same drop statement.
        if(getDbIn() != 3 && getDbIn() != 2) {
	        st.executeUpdate("drop table maxviewbkp");
        }    
        else
        {
        	st.executeUpdate("drop table maxviewbkp");        
        }    
      } finally 
      {
        if(st != null)
          st.close(); 
      }   
    }
    else 
     {
      return; // table does not exist  
     }
  } // end dropBackupMaxviewcfgTable()
  
  public boolean process () throws Exception
    {
    	updateMAXVIEW();
    	// Must follow updateMAXVIEW, which reads from the table dropped here.
    	dropBackupMaxviewcfgTable();
      return true;
    } // end process      
    
}    // end UpgradeLoadMetaData08DBSERVICEPROVIDER
