/*
 * An owner history record that, when added under a sales order, copies the order's number, owner
 * and owner group. It then stamps the server date and the current user name.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPSOOwnerHist extends Mbo implements PlusPSOOwnerHistRemote
{
	public PlusPSOOwnerHist(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();

		MboRemote owner = getOwner();

		// If there is no owner, or the owner is not based on PLUSPSALESORDER, only the date and
		// the user are set.
		if (owner != null && owner.isBasedOn("PLUSPSALESORDER"))
		{
			setValue("salesordernum", owner.getString("salesordernum"), 3L);
			setValue("owner", owner.getString("owner"), 3L);
			setValue("ownergroup", owner.getString("ownergroup"), 3L);
		}

		setValue("owndate", MXServer.getMXServer().getDate(), 3L);

		setValue("ownerchangeby", getUserName(), 3L);
	}
}
