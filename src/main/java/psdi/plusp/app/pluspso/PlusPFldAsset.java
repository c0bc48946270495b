package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.app.asset.FldAssetnum;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPFldAsset extends FldAssetnum
{
	String changeLocation = "CANCEL";
	String newLocation = "";
	
	public PlusPFldAsset(MboValue value) throws MXException
	{
		super(value);
	}

	public PlusPFldAsset(MboValue value, String majorError) throws MXException
	{
		super(value, majorError);
	}

	public PlusPFldAsset(MboValue value, String majorError, String minorError)
			throws MXException
	{
		super(value, majorError, minorError);
	}

	public void validate() throws MXException, RemoteException 
	{
		PlusPSalesOrderRemote soMbo = (PlusPSalesOrderRemote) mboValue.getMbo();
		super.validate();
		
		//determine whether the location should change along with the asset; this may
		//+		throw an exception asking the user if necessary
		String[] checkArray = soMbo.determineLocationAction(getMboValue(),changeLocation,newLocation);
		changeLocation = checkArray[0];
		newLocation = checkArray[1];
		
		//actually change the Location field here
		//-		the action method for this field will handle applying the changes to other fields
		if (changeLocation.equals("CHANGE")) 
		{
			soMbo.setValue("Location", newLocation, 11L);
		 }
	}

	public void action() throws MXException, RemoteException 
	{
		PlusPSalesOrderRemote soMbo = (PlusPSalesOrderRemote) mboValue.getMbo();
		
		if (!MXServer.getBulletinBoard().isPosted(PlusPSalesOrderRemote.APPLYASSETLOC))
			soMbo.coordinateAssetLocChange(getMboValue(), changeLocation, newLocation);
	}

}
