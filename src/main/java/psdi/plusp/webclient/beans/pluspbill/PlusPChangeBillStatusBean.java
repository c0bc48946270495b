package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPChangeBillStatusBean	extends DataBean
{
	public int execute()
    	throws MXException, RemoteException
    {
        MboRemote newMbo = null;
		
		//if we are on list tab
		if (app.onListTab())
		{
			//If select ALL records
			if(app.getResultsBean().getTableStateFlags().isFlagSet(32768L) )
		    {
		    	if( app.getResultsBean().hasRecordsForAction() )
	            {
	            	//Save through the first record
	            	save(app.getResultsBean().getMbo(0));
	            }
		    }
		    else
		    {
				//Select each record
				for (int x = 0; (newMbo = app.getResultsBean().getMbo(x)) != null; x++)
		        {
		        	//Select current mbo
		        	newMbo.select();		            
		        }
		        
		        //Only save if there is at least one record
                if (app.getResultsBean().getMbo(0) != null)
                {
                	//Save through the first record
                	this.save(
							app.getResultsBean().getMbo(0));	              
                }
		    }
		}
		else
		{
            //Not on the list tab
            this.save(); 
		}
    	return 1;
    }
    
}
