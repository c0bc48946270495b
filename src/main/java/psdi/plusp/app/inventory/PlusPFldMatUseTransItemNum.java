/*
 * Field class for a material use transaction's item number. After the inherited handling, it
 * clears field flag 7 on unitcost and keeps PLUSPLISTPRICE in step with the item, setting it to 0
 * when the item number is emptied.
 */
package psdi.plusp.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatUseTransItemNum;
import psdi.app.inventory.MatUseTrans;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldMatUseTransItemNum extends FldMatUseTransItemNum 
{

    public PlusPFldMatUseTransItemNum(MboValue mbo)
        throws MXException 
    {
        super(mbo);
    }
    
    public void action() throws MXException, RemoteException 
    {
    	super.action();
    	((MatUseTrans) getMboValue().getMbo()).setFieldFlag("unitcost", 7L, false);
    	if (getMboValue().isNull()) 
    	{
    		getMboValue("PLUSPLISTPRICE").setValue(0, 2L);
    	}
    	else
    	{
    		// The first record of this field's related set supplies the list price. When that set
    		// is empty, the current PLUSPLISTPRICE is left unchanged.
    		MboRemote item = getMboSet().getMbo(0);
    		if (item != null)
            	getMboValue("PLUSPLISTPRICE").setValue(item.getString("PLUSPLISTPRICE"), 11L);
    	}
    }

}
