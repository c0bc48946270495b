package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.workorder.WPMaterial;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Material plan line of a work order: it reprices against the owner's price schedule, leaves
 * PLUSPLINEPRICE out of copies and refreshes the owner's estmat sum after each save.
 */
@SuppressWarnings("serial")
public class PlusPWPMaterial extends WPMaterial implements PlusPWPMaterialRemote
{
	public PlusPWPMaterial(MboSet mboset) throws MXException, RemoteException {
		super(mboset);
	}

	public void add() throws MXException, RemoteException{
		super.add();
	}

	/**
	 * The status check needs the owner, so it runs after super.init() has finished the base setup.
	 */
	@Override
	public void init() throws MXException {
	    super.init();
	    int iRet = 0;

	    MboRemote owner = getOwner();
	    try {
	    	// поле plusplistprice только для чтения, если наряд выполнен (внутренний статус COMP)
	    	if (owner instanceof PlusPWO)
	    	{
		    	PlusPWO work = (PlusPWO)owner;
		    	if (work.getStatus(owner.getString("status"))
		    	    			.equalsIgnoreCase("COMP"))
	    		{
		    	    getMboSetInfo().getAttributes();
		    		setFieldFlag( "plusplistprice", MboConstants.READONLY, true);
	    		}
	    	}
	    }
	    catch (RemoteException e) {
	      	// init() may only throw MXException, so the remote failure is wrapped with the
	      	// system/serverexception message key.
	      	throw new MXApplicationException("system", "serverexception", e);
	    }
	}

	/**
	 * PLUSPLINEPRICE is skipped during the copy, so the new line gets its price from updatePrice().
	 */
	public MboRemote copy(MboSetRemote mbosetremote, long accessModifier)
		throws MXException, RemoteException
	{
		PlusPWPMaterial newMaterial = (PlusPWPMaterial)super.copy(mbosetremote, accessModifier);
		newMaterial.updatePrice();
		return newMaterial;
	}

	/**
	 * Reprices only when the owner is based on workorder; for any other owner the line is left
	 * unchanged.
	 */
	public void updatePrice()
		throws RemoteException, MXException
	{
    	MboRemote owner = getOwner();
        if (owner.isBasedOn("workorder"))
        {
        	// Only the first schedule row is used. If the relationship returns no rows this is
        	// null, and it is handed to the calculator as is.
        	MboRemote PlusPPriceSched = owner.getMboSet("PLUSPPRICESCHED").getMbo(0);
        	PluspPriceCalculator.recalculateMaterialPrice(this, PlusPPriceSched);
        }
	}

	public void delete(long accessModifier) throws MXException, RemoteException
	{
		super.delete(accessModifier);
	}

	public void undelete() throws MXException, RemoteException
    {
		super.undelete();
    }

    /**
     * Adds PLUSPLINEPRICE to the fields that the base class already skips when a line is copied.
     */
    protected boolean skipCopyField(MboValueInfo mboValueInfo)
    throws RemoteException, MXException
    {
		if(super.skipCopyField(mboValueInfo))
		    return true;
		// The skip set is static, so it is filled on the first call and then shared by every
		// instance.
		if(!isHashSetLoaded)
		    loadSkipFieldCopyHashSet();
		if(skipFieldCopy.contains(mboValueInfo.getName()))
		    return true;
		else
		    return false;
    }

    protected static synchronized void loadSkipFieldCopyHashSet()
    throws MXException, RemoteException
    {
        skipFieldCopy.add("PLUSPLINEPRICE");
        isHashSetLoaded = true;
    }

	protected static final HashSet<String> skipFieldCopy = new HashSet<String>();
	static volatile boolean isHashSetLoaded = false;

	
	/**
	 * The owner total is recomputed only after the base save, so that it counts this line.
	 */
	public void save() throws MXException, RemoteException {
		super.save();
		PlusPAgreementFinder.updateOwnerPriceSum(this, null, "estmat", false);
	}
}
