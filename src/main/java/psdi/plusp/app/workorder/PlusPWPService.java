/*
 * Keeps the PlusP price of a work order's planned service line in step with the work order's price
 * schedule. A copy lets the base class copy every field except PLUSPLINEPRICE, then calls
 * updatePrice. updatePrice reads the first record of the owner's PLUSPPRICESCHED relationship and
 * passes it, with this line, to PluspPriceCalculator. After each save, PlusPAgreementFinder
 * updates the owner's price total for the estsrv group. The list of skipped fields is a static set
 * shared by all instances and filled on first use.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.workorder.WPService;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.util.MXException;

@SuppressWarnings({ "serial", "unchecked" })
public class PlusPWPService extends WPService implements PlusPWPServiceRemote
{
	public PlusPWPService(MboSet mboset) throws MXException, RemoteException {
		super(mboset);
	}

	public void add() throws MXException, RemoteException {
		super.add();
	}

	/**
	 * При копировании работы экземплыры PlusPWPService пересчитывают себе 
	 * плановую цену.
	 */
	public MboRemote copy(MboSetRemote mbosetremote, long accessModifier)
	        throws MXException, RemoteException
	{
		// The copy comes back as the remote type, so the repricing call goes through
		// PlusPWPServiceRemote.
		PlusPWPServiceRemote nSRV =
			(PlusPWPServiceRemote)super.copy(mbosetremote, accessModifier);
		nSRV.updatePrice();

       	return (MboRemote)nSRV;
	}

	public void updatePrice()
		throws RemoteException, MXException
	{
    	MboRemote owner = getOwner();
        // Pricing runs only when the owner is based on workorder; under any other owner the line
        // price is left as the copy or edit set it.
        if (owner.isBasedOn("workorder"))
        {
        	MboRemote PlusPPriceSched = owner.getMboSet("PLUSPPRICESCHED").getMbo(0);
        	PluspPriceCalculator.recalculateServicePrice(this, PlusPPriceSched);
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

    protected boolean skipCopyField(MboValueInfo mboValueInfo)
    throws RemoteException, MXException
    {
		// Fields the base class already skips stay skipped, so the result is the union of the base
		// list and the PlusP set.
		if(super.skipCopyField(mboValueInfo))
		    return true;
		if(!isHashSetLoaded)
		    loadSkipFieldCopyHashSet();
		if(skipFieldCopy.contains(mboValueInfo.getName()))
		    return true;
		else
		    return false;
    }

    // The flag is set after the add, and the static set is shared by every service line.
    protected static synchronized void loadSkipFieldCopyHashSet()
    throws MXException, RemoteException
    {
        skipFieldCopy.add("PLUSPLINEPRICE");
        isHashSetLoaded = true;
    }

	protected static final HashSet skipFieldCopy = new HashSet();
	static volatile boolean isHashSetLoaded = false;


	protected void save() throws MXException, RemoteException {
		super.save();
		// Runs only after the base save returns; if super.save throws, the owner total is not
		// touched.
		PlusPAgreementFinder.updateOwnerPriceSum(this, null, "estsrv", false);
	}
}
