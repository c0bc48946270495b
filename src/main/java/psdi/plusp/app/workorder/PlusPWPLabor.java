/*
 * A planned labor line for a work order, with its own line price. When a line is copied, the price
 * field is left out. updatePrice then works it out again from the owning work order's price
 * schedule. After each save, the owner's estimated labor price sum is updated. The list of skipped
 * copy fields is a static set shared by every instance and filled on first use.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.workorder.WPLabor;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.util.MXException;

public class PlusPWPLabor extends WPLabor implements PlusPWPLaborRemote {


	
	public PlusPWPLabor(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
    
    
    public void add() throws MXException, RemoteException {
        super.add();
    }


	
	// PLUSPLINEPRICE is skipped during the copy, so the new line gets its price from updatePrice().
	public MboRemote copy(MboSetRemote mbosetremote, long accessModifier) throws MXException, RemoteException
	{
		PlusPWPLabor newLabor = (PlusPWPLabor)super.copy(mbosetremote, accessModifier);
		// The copy's price comes from the current schedule, not from this line's stored price.
		newLabor.updatePrice();
		return newLabor;
	}

	public boolean updatePrice() throws RemoteException, MXException
	{
		MboRemote parent = getOwner(); 
		// Lines owned by anything other than a work order are not priced, and the method returns
		// false.
		if (parent.isBasedOn("workorder"))
        {
            // The first record of the owner's price schedule relationship is the one passed to the
            // calculator.
            MboRemote sch = parent.getMboSet("PLUSPPRICESCHED").getMbo(0); 
    		// Returns true only when the recalculated price is not zero. For example, a price of
    		// 0.0 gives false.
    		return PluspPriceCalculator.recalculateLaborPrice(this, sch) != 0.0;
        }
        return false;
	}
    
      

	
    public void delete(long status) throws MXException, RemoteException {
        super.delete(status);
    }

    
    public void undelete () throws MXException, RemoteException {
        super.undelete();
    } 

    protected void setLineCost()
            throws MXException, RemoteException {
        super.setLineCost();      
    }
    
    
    public void refreshRate()
            throws MXException, RemoteException {
        super.refreshRate();      
    }
    
    
    
    /**
     * Skips the fields skipped by the superclass and the line price.
     */
    protected boolean skipCopyField(MboValueInfo mboValueInfo)
            throws RemoteException, MXException {
        if (super.skipCopyField(mboValueInfo) == true)
            return true;
        
        // The set is filled on first use. Adding the same name again leaves the set unchanged, so
        // a repeated load does no harm.
        if (isHashSetLoaded == false) {
            loadSkipFieldCopyHashSet();
        }
        
        if (skipFieldCopy.contains(mboValueInfo.getName()))
            return true;

        return false;
    }

    
    
    protected static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException {
        // Keeping PLUSPLINEPRICE out of the copy lets copy() set the price through updatePrice.
        skipFieldCopy.add("PLUSPLINEPRICE");
        isHashSetLoaded = true;
    }
    
    protected static final HashSet skipFieldCopy = new HashSet();
    /**
     * Volatile, so other threads see the flag once it is set. It is set only after the field name
     * has been added.
     */
    static volatile boolean isHashSetLoaded = false;
    
    
    protected void save() throws MXException, RemoteException  {
    	super.save();
    	// Runs after the superclass save, updating the "estlab" price sum on the owner. Null and
    	// false are passed as the remaining arguments.
    	PlusPAgreementFinder.updateOwnerPriceSum(this, null, "estlab", false);	
    }

}
