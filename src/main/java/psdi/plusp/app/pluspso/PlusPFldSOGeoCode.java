/*
 * After the geocode changes, the parent action runs first. The string value is then pushed to the
 * sales order's children through the static PlusPSalesOrder.updateSOChildrenInformation, under the
 * GEOCODE field name.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldSOGeoCode extends MboValueAdapter
{
	public PlusPFldSOGeoCode(MboValue mboValue) throws MXException, RemoteException
	{
		super(mboValue);
	}
	
	//populate the children of the sales order with GeoCode
	@Override 
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboRemote soMbo= getMboValue().getMbo();
		PlusPSalesOrder.updateSOChildrenInformation(soMbo, "GEOCODE", getMboValue().getString());
	}
}
