/*
 * Non-persistent record that serves as the row type of PlusPWOTotalsSet; it adds nothing to
 * NonPersistentMbo.
 */
package psdi.plusp.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPWOTotals extends NonPersistentMbo implements NonPersistentMboRemote
{
	public PlusPWOTotals(MboSet mboSet) throws MXException, RemoteException {
		super(mboSet);
	}
}
