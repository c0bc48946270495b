package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueInfo;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPServiceAddress extends Mbo implements PlusPServiceAddressRemote {

	/**
	 * PlusPServiceAddress
	 * 
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPServiceAddress(MboSet ms) throws MXException, RemoteException {
		super(ms);
		
		
		// At construction the variable is read with an empty organization;
		// getMaxVarSTREETADDRDETAIL reads it for the insert organization instead.
		String type = this.getMboServer().getMaxVar().getString("PLUSPSTREETADDRDET", "");
		
		if(type != null && type.equals("REQUIRED"))
		{
			setFieldFlag("streetaddress", 7L, true);
		}
		
		
	}

	/**
	 * Duplicates this address as a plain copy.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboRemote duplicate() throws MXException, RemoteException {
		return this.copy();
	}

	/**
	 * The address code is not copied, so the copy gets its own auto key.
	 */

	protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException {

		if (mboValueInfo.getName().equalsIgnoreCase("addresscode")) {
			return true;
		}

		return false;

	}

	public void generateAutoKey() throws RemoteException, MXException {

		// A code is generated only for a record not yet saved. Otherwise an access error naming
		// this object is thrown.
		if (toBeAdded()) {
			MboValue addcodeval = getMboValue("addresscode");
			// A code that is already set, or that is read-only, is left untouched.
			if (addcodeval.isNull() && !addcodeval.isReadOnly()) {
				addcodeval.autoKey();
			}
		} else {
			Object params[] = new Object[1];
			params[0] = this.getName();

			if (BidiUtils.isBidiEnabled()) {
				String out = "";
				out = BidiUtils.buildAndPush(out, out, (String) params[0], getUserInfo().getLangCode());
				params[0] = out;
			}
			throw new MXAccessException("access", "CantGenAutoKey", params);
		}
	}

	public void add() throws MXException, RemoteException {

		try {
			// The auto key is made after super.add has initialized the record. Errors are printed
			// and rethrown unchanged.
			super.add();
			generateAutoKey();

		} catch (RemoteException re) {
			re.printStackTrace();
			throw re;
		} catch (MXException mxe) {
			mxe.printStackTrace();
			throw mxe;
		}

	}

	@Override
	public String getMaxVarSTREETADDRDETAIL() throws MXException, RemoteException {

		String maxvarValue = "";

		try {
			// Any failure is printed, and the initial empty string is returned instead of an
			// exception.
			maxvarValue = this.getMboServer().getMaxVar().getString("PLUSPSTREETADDRDET", this.getInsertOrganization());

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (MXException mxe) {
			mxe.printStackTrace();
		}

		return maxvarValue;
	}

	@Override
	public void buildStreetAddress(MboRemote serviceAddress) throws MXException, RemoteException {

		// Each of the seven values is copied as read from the source, including empty ones, so
		// blank parts in the source replace this record's parts.
		setValue("staddrnumber", serviceAddress.getString("staddrnumber"), 2L);
		setValue("staddrdirprfx", serviceAddress.getString("staddrdirprfx"), 2L);
		setValue("staddrstreet", serviceAddress.getString("staddrstreet"), 2L);
		setValue("staddrsttype", serviceAddress.getString("staddrsttype"), 2L);
		setValue("staddrdirsfx", serviceAddress.getString("staddrdirsfx"), 2L);
		setValue("staddrunitnum", serviceAddress.getString("staddrunitnum"), 2L);
		setValue("streetaddress", serviceAddress.getString("streetaddress"), 2L);

	}

	@Override
	public void canDelete() throws MXException, RemoteException {

		super.canDelete();

		// Only locations in this organization that carry this address code block deletion.
		MboSetRemote locationsSet = getMboSet("$LOCATIONS", "LOCATIONS",
				"serviceaddresscode=:addresscode and orgid=:orgid");
		StringBuilder Locations = new StringBuilder("");

		// Names are joined with a comma and a space, with none after the last one: locations A and
		// B give "A, B".
		for (int i = 0; i < locationsSet.count(); i++) {

			MboRemote locMbo = locationsSet.getMbo(i);
			Locations.append(locMbo.getString("location"));
			if (i != locationsSet.count() - 1) {
				Locations.append(", ");
			}
		}

		// Any referencing location stops the delete. The error carries the address code and the
		// joined list.
		if (Locations.length() > 0) {
			Object[] parms = new Object[2];

			parms[0] = this.getMboValue("addresscode").getString();

			parms[1] = Locations.toString();

			if (BidiUtils.isBidiEnabled()) {
				parms[0] = BidiUtils.buildAndPush(this.getName(), "addresscode", (String) parms[0],
						this.getUserInfo().getLangCode());
				parms[1] = BidiUtils.buildAndPush("", "", (String) parms[1], this.getUserInfo().getLangCode());

			}

			throw new MXApplicationException("pluspserviceaddress", "deleteNotAllowed", parms);
		}

	}
}
