/*
 * Item field on a planned service line. After the inherited action, it sets PLUSPLISTPRICE from
 * the selected item, or to zero when the item is cleared.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpSerItemNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWpSerItemNum extends FldWpSerItemNum
{
    public PlusPFldWpSerItemNum(MboValue mbv) throws MXException
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
    	super.action();
    	// Set the default price of the service item to its list price
        if (getMboValue().isNull())
        {
        	// A cleared item sets the list price to 0 with flag 2L.
        	getMboValue("PLUSPLISTPRICE").setValue(0, 2L);
        }
        else
        {
        	// The first row of the field's related set supplies the price; an empty set leaves the
        	// current price as it is.
        	MboRemote mb = getMboSet().getMbo(0);
            if(mb != null)
            {
            	getMboValue("PLUSPLISTPRICE").setValue(mb.getString("PLUSPLISTPRICE"), 11L);
            }
        }
    }
}
