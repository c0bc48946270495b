/*
 * Prepares metadata changes for three views and four autokeys. updateMAXVIEW reads the saved view
 * select text of COMPUTERSYSTEM, NETDEVICE and NETPRINTER from maxviewbkp, appends whichever of
 * deployedasset.pluspcustomer and deployedasset.guid is missing, writes the result into maxviewcfg
 * and marks the object as changed. updateAUTOKEY renames four autokeys and repoints the matching
 * attribute configurations at the new names. The maxviewbkp table must exist when process runs,
 * since the queries read from it.
 */
package psdi.upgrade.V600;

import java.sql.ResultSet;
import java.sql.Statement;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;
import psdi.configure.Util;

public class UpgradeLoadMetaData04DBSERVICEPROVIDER extends UpgTemplate
implements UpgConstants
{

	public UpgradeLoadMetaData04DBSERVICEPROVIDER (CommonShell shell)
    throws Exception
    {
        super(shell);
    } // end constructor
    
  /////////////////////////////////////////////////////////////////////
    // Update maxview  
    /////////////////////////////////////////////////////////////////////
    
  private void updateMAXVIEW() throws Exception
  {
    Util util = getUtil();
    Statement st = null;
    ResultSet rs = null;

    // An empty string means the view has no row in the backup, and its update below is skipped.
    String compsysSQL = "";
    String netdeviceSQL = "";
    String netprinterSQL = "";
    
    try
    {
      st = util.createStatement();
      
      try
      {
        rs = st.executeQuery("select viewselect from maxviewbkp where viewname='COMPUTERSYSTEM'");          
        // If several rows match, the last one read is kept.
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
			// Four cases: only pluspcustomer present adds guid, only guid present adds
			// pluspcustomer, neither adds both, and both leaves the text as is. Example:
			// "a.x,deployedasset.pluspcustomer" becomes
			// "a.x,deployedasset.pluspcustomer,deployedasset.guid". A match at position 0 passes
			// neither of the first two tests and falls into the third, which appends both columns.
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
		
			// Single quotes in the select text are doubled so it stays one SQL string literal. The
			// update runs even when nothing was appended.
			doSql("update maxviewcfg set viewselect='"+compsysSQL.replace("'", "''")+"' where viewname='COMPUTERSYSTEM'");
                        doSql("update maxobjectcfg Set changed = 'A' where objectname = 'COMPUTERSYSTEM'");
                        // The view text and the object flag are committed together before the next
                        // view is handled.
                        doSql("commit"); 
		}
		
		// netdevice add deployedasset.guid
		if(!netdeviceSQL.equals(""))
		{ 
			// The same four cases as COMPUTERSYSTEM, applied to the NETDEVICE view text.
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
		
			// Quotes are doubled the same way, and only the NETDEVICE row is written.
			doSql("update maxviewcfg set viewselect='"+netdeviceSQL.replace("'", "''")+"' where viewname='NETDEVICE'");
                        doSql("update maxobjectcfg Set changed = 'A' where objectname = 'NETDEVICE'"); 
                        doSql("commit"); 
		}
	
	// netprinter add deployedasset.guid
	
	if(!netprinterSQL.equals(""))
	{ 
		// NETPRINTER follows the same rules.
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
  
  /////////////////////////////////////////////////////////////////////
    // Update autokey and maxattributecfg 
    /////////////////////////////////////////////////////////////////////
    
  private void updateAUTOKEY() throws Exception
  {
    Util util = getUtil();
    Statement st = util.createStatement();
    try
    {
    
    // Each autokey row is renamed first; the attribute updates below then change only the named
    // object and attribute rows that still use the old key name.
    doSql("update autokey set autokeyname='PLUSPSONUM' where autokeyname='SALESORDNUM'");
    doSql("update autokey set autokeyname='PLUSPBBATCHNUM' where autokeyname='BILLBATCHNUM'");
    doSql("update autokey set autokeyname='PLUSPSCHED' where autokeyname='SCHEDULE'");
    doSql("update autokey set autokeyname='PLUSPRPNUM' where autokeyname='RPNUM'");
    
    doSql("update maxattributecfg set autokeyname='PLUSPSONUM' where autokeyname='SALESORDNUM' and objectname='PLUSPSALESORDER' and attributename='SALESORDERNUM'");
    // BILLBATCHNUM is repointed on two objects, PLUSPBILLBATCH and PLUSPPREBILLB.
    doSql("update maxattributecfg set autokeyname='PLUSPBBATCHNUM' where autokeyname='BILLBATCHNUM' and objectname='PLUSPBILLBATCH' and attributename='BILLBATCHNUM'");
    doSql("update maxattributecfg set autokeyname='PLUSPBBATCHNUM' where autokeyname='BILLBATCHNUM' and objectname='PLUSPPREBILLB' and attributename='BILLBATCHNUM'");
    doSql("update maxattributecfg set autokeyname='PLUSPSCHED' where autokeyname='SCHEDULE' and objectname='PLUSPPRICESCHED' and attributename='SANUM'");
    doSql("update maxattributecfg set autokeyname='PLUSPRPNUM' where autokeyname='RPNUM' and objectname='PLUSPRESPPLAN' and attributename='SANUM'");
    
    // One commit covers all nine updates.
    doSql("commit");
    }
    finally
    {
      st.close();
    }
    
  } // end updateAUTOKEY()
    
    // Code to Process
    public boolean process () throws Exception
    {
        // The view updates run and commit before the autokey renames; an exception in the first
        // call skips the second.
        updateMAXVIEW();
        updateAUTOKEY();
        
        return true;
    } // end process      
    
}    // end UpgradeLoadMetaData04DBSERVICEPROVIDER
