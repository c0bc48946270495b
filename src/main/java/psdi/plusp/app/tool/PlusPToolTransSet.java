/*
 * Tool transaction set that creates PlusPToolTrans records and remembers its owner when that owner
 * is a work order.
 */
package psdi.plusp.app.tool;

import java.rmi.RemoteException;

import psdi.app.tool.ToolTransSet;
import psdi.app.workorder.WORemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetListenable;
import psdi.util.MXException;

public class PlusPToolTransSet extends ToolTransSet implements PlusPToolTransSetRemote, MboSetListenable
{

    public PlusPToolTransSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPToolTrans(ms);
    }   
    
    /**
     * Set only by setOwner when the new owner is a WORemote; a later null or non-work-order owner
     * leaves the previous value in place.
     */
    WORemote woOwner = null;     
    public void setOwner(MboRemote owner) throws MXException, RemoteException
    {
    	super.setOwner(owner);
    	if (owner != null && owner instanceof WORemote)
    	{
    		woOwner = (WORemote) owner;
    	}
    }       
}
