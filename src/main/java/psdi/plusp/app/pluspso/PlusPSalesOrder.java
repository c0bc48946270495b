package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspso.virtual.PlusPSOStatusHandler;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/**
 * A sales order (PLUSPSALESORDER): its status list is PLUSPSOSTATUS, its status history the
 * PLUSPSOSTATUS relationship and its ownership changes are kept in PLUSPSOOWNERHIST.
 */
@SuppressWarnings("serial")
public class PlusPSalesOrder extends StatefulMbo implements PlusPSalesOrderRemote
{
	/** True while a closed or canceled order is being edited (HISTEDIT). */
	public boolean editHist = false;

	private boolean modifySO = false;

	public PlusPSalesOrder(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	@Override
	public void init() throws MXException
	{
		super.init();
		try
		{
			if (!toBeAdded() && getBoolean("historyflag"))
				setFlag(READONLY, true);
		}
		catch (RemoteException e)
		{
		}
	}

	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		Date now = MXServer.getMXServer().getDate();
		setValue("status", getTranslator().toExternalDefaultValue("PLUSPSOSTATUS", "WAPPR", this), 11L);
		setValue("statusdate", now, 11L);
		setValue("historyflag", false, 11L);
		setValue("enterby", getUserName(), 11L);
		setValue("enterdate", now, 11L);
	}

	public String getStatusListName()
	{
		return "PLUSPSOSTATUS";
	}

	protected MboSetRemote getStatusHistory() throws MXException, RemoteException
	{
		return getMboSet("PLUSPSOSTATUS");
	}

	protected StatusHandler getStatusHandler()
	{
		return new PlusPSOStatusHandler(this);
	}

	public boolean isWAppr() throws RemoteException, MXException
	{
		return "WAPPR".equals(getInternalStatus());
	}

	public boolean isAppr() throws RemoteException, MXException
	{
		return "APPROVED".equals(getInternalStatus());
	}

	public boolean isComp() throws RemoteException, MXException
	{
		return "COMPLETE".equals(getInternalStatus());
	}

	/** Only an order waiting for approval may be deleted. */
	public void canDelete() throws MXException, RemoteException
	{
		if (!isWAppr())
			throw new MXApplicationException("pluspso", "cannotDeleteSO", new Object[] { getString("salesordernum") });
	}

	/** Lets a closed or canceled order be edited. */
	public void editHistory() throws MXException, RemoteException
	{
		editHist = true;
		setFlag(READONLY, false);
	}

	/** Ownership is taken by the person logged in. */
	public void ownership() throws RemoteException, MXException
	{
		setValue("owner", getUserInfo().getPersonId(), NOACCESSCHECK);
	}

	/** A row of PLUSPSOOWNERHIST for the new owner or owner group. */
	public void insertOwnerHistory(String salesOrderNumber, Date date, String owner, String ownerGroup)
			throws RemoteException, MXException
	{
		MboRemote hist = getMboSet("PLUSPSOOWNERHIST").add(11L);
		if (salesOrderNumber != null)
			hist.setValue("salesordernum", salesOrderNumber, 11L);
		if (date != null)
			hist.setValue("owndate", date, 11L);
		hist.setValue("owner", owner, 11L);
		hist.setValue("ownergroup", ownerGroup, 11L);
	}

	/** Moves the location to the asset's when the asset changes. */
	public void applyAssetLoc() throws MXException, RemoteException
	{
		MboRemote asset = getMboSet("ASSET").getMbo(0);
		if (asset != null && !asset.isNull("location"))
			setValue("location", asset.getString("location"), 11L);
	}

	/** CHANGE with the asset's location when the new asset stands elsewhere, else the given action. */
	public String[] determineLocationAction(MboValue mboValue, String changeLocation, String newLocation)
			throws MXException, RemoteException
	{
		if (mboValue.isNull())
			return new String[] { changeLocation, newLocation };
		MboRemote asset = getMboSet("ASSET").getMbo(0);
		if (asset == null || asset.isNull("location") || asset.getString("location").equals(getString("location")))
			return new String[] { "CANCEL", "" };
		return new String[] { "CHANGE", asset.getString("location") };
	}

	/** CHANGE to no asset when the asset does not stand at the new location. */
	public String[] determineAssetNumAction(MboValue mboValue, String changeLocation, String newLocation)
			throws MXException, RemoteException
	{
		if (isNull("assetnum"))
			return new String[] { "DIDNOTASK", "" };
		MboRemote asset = getMboSet("ASSET").getMbo(0);
		if (asset != null && asset.getString("location").equals(mboValue.getString()))
			return new String[] { "DIDNOTASK", "" };
		return new String[] { "CHANGE", "" };
	}

	/** Copies the address of the new location or asset onto the order. */
	public void coordinateAssetLocChange(MboValue mboValue, String changeLocation, String newLocation)
			throws RemoteException, MXException
	{
		MXServer.getBulletinBoard().post(APPLYASSETLOC);
		try
		{
			modifyLocation();
		}
		finally
		{
			MXServer.getBulletinBoard().remove(APPLYASSETLOC);
		}
	}

	/** The street address of the location's service address, when it has one, becomes the order's. */
	public void modifyLocation() throws RemoteException, MXException
	{
		MboRemote location = getMboSet("LOCATION").getMbo(0);
		if (location == null || location.isNull("serviceaddresscode"))
			return;
		MboRemote address = location.getMboSet("$SOSERVADDR", "PLUSPSERVADDR", "addresscode = :serviceaddresscode and orgid = :orgid").getMbo(0);
		String[] fields = { "staddrnumber", "staddrdirprfx", "staddrstreet", "staddrsttype", "staddrdirsfx", "staddrunitnum" };
		for (int i = 0; address != null && i < fields.length; i++)
			setValue(fields[i], address.getString(fields[i]), 11L);
	}

	public void resetAddressUserInput() throws RemoteException
	{
	}

	/** The street address is built from its parts. */
	public void setStreetAddress() throws MXException, RemoteException
	{
		StringBuffer street = new StringBuffer();
		String[] parts = { "staddrnumber", "staddrdirprfx", "staddrstreet", "staddrsttype", "staddrdirsfx" };
		for (int i = 0; i < parts.length; i++)
			if (!isNull(parts[i]))
				street.append(" ").append(getString(parts[i]));
		if (!isNull("staddrunitnum"))
			street.append(isNull("staddrdirsfx") ? " #" : ", #").append(getString("staddrunitnum"));
		setValue("streetaddress", street.toString().trim(), NOACCESSCHECK);
	}

	public void setModifySOFlags(boolean val) throws RemoteException, MXException
	{
		modifySO = val;
	}

	/** Removing the price schedule is refused once the order is on a bill batch; else it is asked for. */
	public boolean removePS() throws RemoteException, MXException
	{
		if (!isNull("billbatch"))
			throw new MXApplicationException("pluspservprov", "soAlreadyBilled", new Object[] { getString("salesordernum") });
		int input = MXApplicationYesNoCancelException.getUserInput("salesOrderRemovePS", MXServer.getMXServer(), getUserInfo());
		if (input == MXApplicationYesNoCancelException.NULL)
			throw new MXApplicationYesNoCancelException("salesOrderRemovePS", "pluspso", "removePS");
		if (input != MXApplicationYesNoCancelException.YES)
			return false;
		setValue("pricesched", "", 11L);
		setValueNull("agreement", 11L);
		setValueNull("revnum", 11L);
		setValueNull("maxprice", 11L);
		setValue("poreq", false, 11L);
		return true;
	}

	/** Copies the order's keys and agreement onto a fee or charge. */
	public void copyFieldsToPlusPGBTrans(PlusPGBTransRemote gbTransRemote) throws MXException, RemoteException
	{
		String[] fields = { "salesordernum", "siteid", "orgid", "customer", "agreement", "revisionnum", "pricesched", "custponum", "geocode" };
		for (int i = 0; i < fields.length; i++)
			if (!isNull(fields[i]))
				gbTransRemote.setValue(fields[i], getString(fields[i]), 11L);
	}

	/** Adds to the order's actual fee price. */
	public void incrActFeePrice(double incr) throws MXException, RemoteException
	{
		setValue("actfeeprice", getDouble("actfeeprice") + incr, 11L);
	}

	/** A completed order asks before its fees are added or removed. */
	public boolean warnAddRemoveFeesForSOwithCompStatus() throws MXException, RemoteException
	{
		if (!isComp())
			return true;
		int input = MXApplicationYesNoCancelException.getUserInput("soCompFees", MXServer.getMXServer(), getUserInfo());
		if (input == MXApplicationYesNoCancelException.NULL)
			throw new MXApplicationYesNoCancelException("soCompFees", "pluspso", "addRemoveFeesCompSO");
		return input == MXApplicationYesNoCancelException.YES;
	}

	/** Sets the attribute on the order's fees and charges. */
	public static void updateSOChildrenInformation(MboRemote so, String attribute, String value)
			throws RemoteException, MXException
	{
		MboSetRemote gbtrans = so.getMboSet("PLUSPGBTRANS");
		MboRemote gbtranMbo;
		for (int i = 0; (gbtranMbo = gbtrans.getMbo(i)) != null; i++)
			gbtranMbo.setValue(attribute, value, 11L);
	}
}
