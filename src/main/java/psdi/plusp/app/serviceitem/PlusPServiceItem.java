/*
 * Service item business object that adds PLUSPCUSTOMER to the attributes skipped when a record is
 * copied. The names live in a static set shared by all instances. The first skipCopyField call
 * fills the set, and later calls only look names up.
 */
package psdi.plusp.app.serviceitem;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.serviceitem.ServiceItem;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class PlusPServiceItem 
	extends ServiceItem
	implements PlusPServiceItemRemote
{
	
	public PlusPServiceItem(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	/**
	 * Checks the inherited rule first, then the shared set. The lookup uses HashSet.contains,
	 * which is case-sensitive, so mvi.getName() must return the upper-case form stored there. For
	 * example, a name of "PLUSPCUSTOMER" returns true.
	 */
	protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
	{
		if (super.skipCopyField(mvi))
			return true;
		if (! isHashSetLoaded)
			loadSkipFieldCopyHashSet();
		
		if (skipFieldCopy.contains(mvi.getName()))
			return true;
		
		return false;
	}
	
	/**
	 * The flag is set only after the name is added, so a caller that reads it as true also finds
	 * the name in the set. A repeated load adds the same string again, and HashSet ignores the
	 * duplicate.
	 */
	protected static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException
	{
		// Load the skipFieldCopy hash with attribute names which we do not want to copy
		skipFieldCopy.add("PLUSPCUSTOMER");
		isHashSetLoaded = true;
	}

	/**
	 * Holds attribute names this class refuses to copy. It is filled once by
	 * loadSkipFieldCopyHashSet and shared by every instance.
	 */
	protected static final HashSet<String> skipFieldCopy = new HashSet<String>();
	/**
	 * Volatile, so a write made inside the synchronized loader is seen by unsynchronized readers
	 * in skipCopyField.
	 */
	static volatile boolean isHashSetLoaded = false;
}
