/*
 * A set of billing lines that builds PlusPGBTrans rows and tells each registered MboSetListener
 * when rows are added or removed, or when reportModifiedMbo is called. It also keeps a flag
 * recording whether removePS has already run for this set.
 */
package psdi.plusp.app.pluspbill;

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
import psdi.util.MXException;

/**
 * 明細のセット。追加・削除・変更をlistenerに通知する
 */

public class PlusPGBTransSet extends MboSet implements PlusPGBTransSetRemote, MboSetListenable
{
	public PlusPGBTransSet(MboServerInterface ms) throws MXException, java.rmi.RemoteException
	{
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPGBTrans(ms);
	}

    /**
     * Being a HashSet, a listener registered twice is notified once, and listeners are notified in
     * no fixed order.
     */
    Set listeners = new HashSet();
    public void addListener(MboSetListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(MboSetListener listener)
    {
        listeners.remove(listener);
    }

    public void reportModifiedMbo(MboRemote mboRemote) throws MXException, RemoteException
    {
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext())
        {
            MboSetListener msl = (MboSetListener)iterator.next();
            msl.modifiedMbo(mboRemote);
        }
    }

    /**
     * 明細を追加した場合、すべてのlistenerに報告する
     */
    public MboRemote addAtIndex(long siteid, int index) throws MXException, RemoteException{
        MboRemote ourNewChildMbo =super.addAtIndex(siteid, index);
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext())
        {
            MboSetListener msl = (MboSetListener)iterator.next();
            // Listeners are called after the base add, with the set's current position.
            msl.addedMbo(ourNewChildMbo, getCurrentPosition());
        }
        return ourNewChildMbo;
    }

    public void remove(MboRemote mboRemote) throws MXException, RemoteException
    {
        super.remove(mboRemote);  
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext())
        {
            MboSetListener msl = (MboSetListener)iterator.next();
            // The position passed is the set's current position after removal, not necessarily the
            // removed row's index.
            msl.removedMbo(mboRemote, getCurrentPosition());
        }
    }
    
    	/**
    	 * Starts false and changes only through setAlreadyCallRemovePS.
    	 */
    	private boolean alreadyCallRemovePS = false;

    
    	public void setAlreadyCallRemovePS(boolean alreadyCallRemovePS) throws RemoteException{
    		this.alreadyCallRemovePS = alreadyCallRemovePS;
    	}
    
    	public boolean isAlreadyCallRemovePS(){
            return alreadyCallRemovePS;
        }
    
    
}
