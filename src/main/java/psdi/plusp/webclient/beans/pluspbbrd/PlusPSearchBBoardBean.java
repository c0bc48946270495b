package psdi.plusp.webclient.beans.pluspbbrd;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.webclient.system.beans.QbeBean;

public class PlusPSearchBBoardBean extends QbeBean 
{
	 
    /**
     * Derive the PLUSPHASCUSTOMER query value from the complete where clause.
     */
    public synchronized String getQbe(String currentQbeField1) 
    {
        //The mapped attribute has no query of its own, so read the PLUSPHASCUSTOMER
        //condition from the complete where.
        if ("PLUSPHASCUSTOMER".equalsIgnoreCase(currentQbeField1))
        {
            try
            {
    	        String completeWhere = this.getMboSet().getCompleteWhere();
    	        
    	        //If there is no customer condition at all, reload the table and return blank.
    	        if (completeWhere.indexOf("pluspcustassoc") == -1)
            	{
            		this.reloadTable();
            		return "";
            	}
    	        
    	        //Without a "not exists" condition the query asks for records with a customer
    	        if (completeWhere.indexOf("not exists (select 1 from pluspcustassoc") == -1)
            	{
    	        	return MXFormat.getDisplayYesValue(this.getMXSession().getLocale());
            	}
            	else
            	{
            		//Otherwise it asks for records without a customer.
            		return MXFormat.getDisplayNoValue(this.getMXSession().getLocale());
            	}
            }
        	catch (java.rmi.RemoteException re)
        	{
        		return null;
        	}
            catch (MXException mxe)
            {
            	return null;
            }
        }
        else
        {
        	return super.getQbe(currentQbeField1);
        }
    }
    
	public int defaultExec() 
    	throws MXException, RemoteException
    {
		//When "Default" is clicked, set the query for PLUSPHASCUSTOMER
		String hasCustomer = this.getQbe("plusphascustomer");
		this.setQbe("plusphascustomer", hasCustomer);
		
		//continue on with the default execution and return normally.
		return super.defaultExec();
    }
    
	public int clearqryandfld() throws MXException, 
		RemoteException 
	{
		this.setQbe("plusphascustomer", "");
		return super.clearqryandfld();
	}
	
	public int clearfield() throws MXException, 
		RemoteException 
	{
		this.setQbe("plusphascustomer", "");
		return super.clearfield();
	}

	public int restoredefaultqry() throws MXException, 
		RemoteException
	{
		this.setQbe("plusphascustomer", "");
		return super.restoredefaultqry();
	}
  
}
