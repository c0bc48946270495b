/*
 * Item field on a planned material line. After the inherited action, it sets PLUSPLISTPRICE: zero
 * when the item is cleared, otherwise the list price of the selected item.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpMatItemNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWpMatItemNum extends FldWpMatItemNum
{
    public PlusPFldWpMatItemNum(MboValue mbv) throws MXException
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
        // Default the price when an item is selected
        if (getMboValue().isNull())
        {
            // Clearing the item resets the list price to 0, using flag 2L.
            getMboValue("PLUSPLISTPRICE").setValue(0, 2L);
        }
        else
        {
            // The first row of this field's own related set is the selected item; if that set is
            // empty, the list price is left unchanged.
            MboRemote mb = getMboSet().getMbo(0);
            
            if (mb != null)
            {
                // Copy the list price from the selected item
                getMboValue("PLUSPLISTPRICE").setValue(mb.getString("PLUSPLISTPRICE"), 11L);
            }
        }
    }
}
