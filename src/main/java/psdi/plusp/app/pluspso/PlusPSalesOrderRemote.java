/*
 * The remote contract for the sales order record. The asset and location field classes call it
 * through getMbo(). Each field's validate asks determineLocationAction or determineAssetNumAction
 * what to do, and its action hands the stored choice to coordinateAssetLocChange. The location
 * field also calls modifyLocation and then resetAddressUserInput.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboValue;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.util.MXException;

public interface PlusPSalesOrderRemote extends StatefulMboRemote
{
	public void ownership() throws RemoteException, MXException;

	/**
	 * The owner fields pass null for the number and date, with only the owner or only the owner
	 * group set.
	 */
	public void insertOwnerHistory(String salesOrderNumber, Date date, String owner,
			String ownerGroup) throws RemoteException, MXException;

	public static final String DISPLAYNAME = "Sales Order";

	public void canDelete() throws MXException, RemoteException;

	public void editHistory() throws MXException, RemoteException;
	
	/**
	 * A bulletin board key; while it is posted, the asset and location actions skip
	 * coordinateAssetLocChange.
	 */
	public static final String APPLYASSETLOC = "PLUSPSO.ApplyingAssetLoc";

	public void applyAssetLoc() throws MXException, RemoteException;

	/**
	 * Returns a two-element array holding the action code and then the new value. The asset field
	 * stores both and treats CHANGE as a request to set Location to that value; the call may throw
	 * to ask the user.
	 */
	public String[] determineLocationAction(MboValue mboValue, String changeLocation,
			String newLocation) throws MXException, RemoteException;
	
	/**
	 * Returns the same two-element shape. The location field catches
	 * MXApplicationYesNoCancelException from it and rethrows it.
	 */
	public String[] determineAssetNumAction(MboValue mboValue, String changeLocation,
			String newLocation) throws MXException, RemoteException;
	
	public void coordinateAssetLocChange(MboValue mboValue,String changeLocation,
			String newLocation) throws RemoteException, MXException;

	public void copyFieldsToPlusPGBTrans(PlusPGBTransRemote gbTransRemote) throws MXException,
			RemoteException;

	public boolean isWAppr() throws RemoteException, MXException;

	public boolean isAppr() throws RemoteException, MXException;

	public boolean isComp() throws RemoteException, MXException;

	public void modifyLocation() throws RemoteException, MXException;

	public void resetAddressUserInput() throws RemoteException;

	public void setStreetAddress() throws MXException, RemoteException;

	public void setModifySOFlags(boolean val) throws RemoteException, MXException;

	public boolean removePS() throws RemoteException, MXException;

	public void incrActFeePrice(double incr) throws MXException, RemoteException;

	public boolean warnAddRemoveFeesForSOwithCompStatus() throws MXException, RemoteException;
}
