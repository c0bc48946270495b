/*
 * Craft markup line on a price schedule whose vendor field stays locked unless the line is marked
 * as external labor. Both init and fieldAccessForStatus read extlabor and treat null as false, so
 * the vendor lock always follows that flag. fieldAccessForStatus also locks or unlocks craft,
 * internal, extlabor, rate and skilllevel for a given agreement status. add marks each new line as
 * internal.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCraftMU extends PlusPPriceSchedRevDup
		implements
			MboConstants,
			PlusPCraftMURemote

{
	public PlusPCraftMU(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	@Override
	public void init() throws MXException
	{
		super.init();
		try
		{
			// A null extlabor counts as internal labor, so a loaded line starts with vendor
			// locked.
			boolean isExternal = (isNull("extlabor")) ? false : getBoolean("extlabor");

			setFieldFlag("vendor", 7L, !isExternal);

		}
		catch (RemoteException e)
		{
			throw new MXApplicationException("system", "remoteexception");
		}
	}

	public void fieldAccessForStatus(String status) throws RemoteException, MXException
	{
		String[] statusDependentFieldsFull = {"craft", "internal", "extlabor", "rate", "skilllevel" };

		// Statuses fall into three groups. The seven listed here lock the five fields, and DRAFT,
		// WAPPR and PNDREV unlock them. Any other status leaves their flags as they were.
		if (status.equalsIgnoreCase("APPR") || status.equalsIgnoreCase("EXPIRE") || status.equalsIgnoreCase("SUSPND")
				|| status.equalsIgnoreCase("CANCEL") || status.equalsIgnoreCase("CLOSE")
				|| status.equalsIgnoreCase("WSTART") || status.equalsIgnoreCase("REVISED"))
		{
			setFieldFlag(statusDependentFieldsFull, 7L, true);
		}

		else if (status.equalsIgnoreCase("DRAFT") || status.equalsIgnoreCase("WAPPR")
				|| status.equalsIgnoreCase("PNDREV"))
		{
			setFieldFlag(statusDependentFieldsFull, 7L, false);
		}

		// Vendor is editable only for external labor in an editable status
		boolean isExternal = (isNull("extlabor")) ? false : getBoolean("extlabor");
		// Example: extlabor true with status WAPPR unlocks vendor, while extlabor true with APPR,
		// or false with DRAFT, locks it.
		if (isExternal
				&& (status.equalsIgnoreCase("DRAFT") || status.equalsIgnoreCase("WAPPR")
						|| status.equalsIgnoreCase("PNDREV")))
		{
			setFieldFlag("vendor", 7L, false);
		}
		else
		{
			setFieldFlag("vendor", 7L, true);
		}
	}

	public void add() throws MXException, RemoteException
	{
		super.add();
		// This runs after super.add(), so the value written here is the one left on the new line.
		setValue("internal", "true", 10L);

	}

}
