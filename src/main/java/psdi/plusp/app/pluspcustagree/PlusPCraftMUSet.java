/*
 * Set of craft markup lines that builds a PlusPCraftMU for each row. Before any add, it lets an
 * owning service agreement check whether it is active.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCraftMUSet extends MboSet implements PlusPCraftMUSetRemote
{

	public PlusPCraftMUSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPCraftMU(ms);
	}

	/*
	 * Service Agreement activation checking
	 */
	public void canAdd() throws MXException
	{
		super.canAdd();

		MboRemote serviceAgmt;

		try
		{
			// Only an owner that is a service agreement is checked. The result of isActive(true)
			// is not used, so an add can only be stopped by an exception it throws.
			if ((serviceAgmt = this.getOwner()) instanceof PlusPServiceAgreementRemote)
			{
				((PlusPServiceAgreementRemote) serviceAgmt).isActive(true);
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			// A remote failure is printed and rethrown as an application error, so the add does
			// not proceed.
			throw new MXApplicationException("system", "remoteexception");
		}

	}
}
