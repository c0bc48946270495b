/*
 * Keeps the PlusP price of a work order's planned tool line in step with the work order's price
 * schedule. copy lets the base class copy the fields and then reprices the new line through
 * updatePrice. updatePrice passes this line and the first PLUSPPRICESCHED record of a workorder
 * owner to PluspPriceCalculator.recalculateToolPrice. save then adds the line to the owner's
 * esttool price total through PlusPAgreementFinder. The skip list is a static set shared by all
 * tool lines and filled lazily.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.workorder.WPTool;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.util.MXException;

@SuppressWarnings({ "serial", "unchecked" })
public class PlusPWPTool extends WPTool implements PlusPWPToolRemote
{
	public PlusPWPTool(MboSet mboset) throws MXException, RemoteException {
		super(mboset);
	}

	public void add() throws MXException, RemoteException {
		super.add();
	}

	// PLUSPLINEPRICE is skipped during the copy, so the new line gets its price from updatePrice().
	public MboRemote copy(MboSetRemote mbosetremote, long accessModifier)
		throws MXException, RemoteException
	{
		PlusPWPTool newTool = (PlusPWPTool)super.copy(mbosetremote, accessModifier);
		newTool.updatePrice();
		return newTool;
	}

	public void updatePrice()
		throws RemoteException, MXException
	{
        MboRemote owner = getOwner();
        // Only a workorder owner is priced; a line under any other owner keeps its current price.
        if (owner.isBasedOn("workorder"))
        {
        	MboRemote PlusPPriceSched = owner.getMboSet("PLUSPPRICESCHED").getMbo(0);
        	PluspPriceCalculator.recalculateToolPrice(this, PlusPPriceSched);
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
		// A field is skipped if either the base class or the PlusP set says so.
		if(super.skipCopyField(mboValueInfo))
		    return true;
		if(!isHashSetLoaded)
		    loadSkipFieldCopyHashSet();
		if(skipFieldCopy.contains(mboValueInfo.getName()))
		    return true;
		else
		    return false;
    }

    // Synchronized, so two threads that both saw the flag false fill the set one at a time; adding
    // the same name twice leaves the set unchanged.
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
		// The owner total is updated only after the base save has returned without an exception.
		PlusPAgreementFinder.updateOwnerPriceSum(this, null, "esttool", false);
	}
}
