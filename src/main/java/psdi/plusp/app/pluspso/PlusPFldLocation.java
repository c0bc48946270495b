package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.app.location.FldLocation;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPFldLocation extends FldLocation
{
	boolean soThrow = false;

	public PlusPFldLocation(MboValue mboValue) throws MXException, RemoteException
	{
		super(mboValue);
		setLookupKeyMapInOrder(new String[] {"siteid", "location"}, new String[] {"siteid", "location"});
	}

	String changeAssetNum = "DIDNOTASK";
	String newAssetNum = "";
	private boolean locThrow = false;

	public void validate() throws MXException, RemoteException
	{
		super.validate();
		PlusPSalesOrderRemote soMbo = (PlusPSalesOrderRemote) mboValue.getMbo();

		if (!locThrow)
		{
			try
			{
				String[] checkArray = soMbo.determineAssetNumAction(getMboValue(), changeAssetNum,
						newAssetNum);
				changeAssetNum = checkArray[0];
				newAssetNum = checkArray[1];
				//there was no exception, so don't fall into this if the next time if an exception is thrown
				locThrow = false;
				soThrow = false;
			}
			catch (MXApplicationYesNoCancelException e)
			{
				soThrow = true;
				throw e;
			}
		}
		
		if (changeAssetNum.equals("CHANGE"))
			soMbo.setValue("AssetNum", newAssetNum, 11L);

		//still need to set new address information when the location field changes
		if (!soThrow) 
			try
			{
				soMbo.modifyLocation();
				//same as above reason for setting to false
				locThrow = false;
			}
			catch (MXApplicationYesNoCancelException e)
			{
				locThrow = true;
				throw e;
			}
		soMbo.resetAddressUserInput();
	}

	public void action() throws MXException, RemoteException
	{
		super.action();
		PlusPSalesOrderRemote soMbo = (PlusPSalesOrderRemote) mboValue.getMbo();

		//only go in this method if location was changed directly
		if (!MXServer.getBulletinBoard().isPosted(PlusPSalesOrderRemote.APPLYASSETLOC))
			soMbo.coordinateAssetLocChange(getMboValue(), changeAssetNum, newAssetNum);
	}
}
