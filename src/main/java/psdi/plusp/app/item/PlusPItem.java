/*
 * Item record that leaves PLUSPCUSTOMER out when fields are copied, in addition to any field the
 * inherited item already skips.
 */
package psdi.plusp.app.item;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.app.item.Item;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class PlusPItem extends Item implements PlusPItemRemote
{
	public PlusPItem(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
	{
		if (super.skipCopyField(mvi))
			return true;

		// The skip set is filled on first use. The synchronized loader checks the flag again, so
		// concurrent first callers add the name only once.
		if (!isHashSetLoaded)
			loadSkipFieldCopyHashSet();

		if (skipFieldCopy.contains(mvi.getName()))
			return true;
		return false;
	}

	protected static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException
	{
		if (isHashSetLoaded)
			return;
		skipFieldCopy.add("PLUSPCUSTOMER");
		isHashSetLoaded = true;
	}

	/**
	 * Shared by every PlusPItem. Names are matched exactly against mvi.getName(), so their case
	 * must match.
	 */
	protected static final HashSet<String> skipFieldCopy = new HashSet<String>();
	static volatile boolean isHashSetLoaded = false;
}
