/*
 * Holds the fee and charge lines of a work order. It lets callers register listeners that hear
 * about lines that are added, removed or reported as modified. canAdd permits new lines only under
 * a work order whose utility allows fees and charges to be edited. Listeners are called in place,
 * one after another, after the base set has already applied the add or remove.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetListenable;
import psdi.mbo.MboSetListener;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusPWPGenBillSet extends MboSet implements PlusPWPGenBillSetRemote, MboSetListenable {

    public PlusPWPGenBillSet(MboServerInterface msi) throws MXException, RemoteException   {
	    super(msi);
	}

    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
		return new PlusPWPGenBill(mboset);
	}
    
    
    // lines can only be added under a work order
    public void canAdd() throws MXException   {
        try {
            MboRemote mbo = getOwner();
            // No owner, or an owner not based on WORKORDER, blocks the add with the
            // ownerWoWPGenBill message.
            if (mbo == null || mbo.isBasedOn("WORKORDER") == false)
                throw new MXApplicationException("pluspwo", "ownerWoWPGenBill");
             
            // A new utility is built around the owner just for this check. canAddEditFeesCharges
            // decides whether lines may be added.
            PlusPWorkorderUtil woUtil = new PlusPWorkorderUtil((Mbo) mbo);
            woUtil.canAddEditFeesCharges();
        }
        catch (RemoteException e){
            // Remote failures are rethrown as system exceptions, because canAdd declares only
            // MXException.
            throw new MXSystemException("system","remote",e);         
        }
    }
    
    
    /**
     * A listener that is added twice is stored once and notified once. Notification order is not
     * fixed.
     */
    Set listeners = new HashSet();
    
    
   
    
    public void addListener(MboSetListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(MboSetListener listener) {
        listeners.remove(listener);
    }
    
    
    
    /**
     * Called by whatever changes a line, not by the set itself. Each listener's modifiedMbo
     * receives the line.
     */
    public void reportModifiedMbo(MboRemote mbo) throws MXException, RemoteException {
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ((MboSetListener)iter.next()).modifiedMbo(mbo);    
        }
    }
    
    
    

	// notify listeners of the added mbo
	public MboRemote addAtIndex(long pos, int curpos) throws MXException, RemoteException 
	{
		MboRemote mbo = super.addAtIndex(pos, curpos);
        
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ((MboSetListener)iter.next()).addedMbo(mbo, this.getCurrentPosition());    
        }
        
        return mbo;
	}
	
	// notify listeners of the removed mbo
	public void remove(MboRemote mbo) throws MXException, RemoteException {
		super.remove(mbo);
        
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ((MboSetListener)iter.next()).removedMbo(mbo, this.getCurrentPosition());    
        }
	}
	
}
